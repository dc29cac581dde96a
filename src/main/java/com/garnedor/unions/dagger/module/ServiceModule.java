/*
 * Holds the Service passed at construction and offers that same object to the graph under
 * ServiceScope.
 */
package com.garnedor.unions.dagger.module;

import android.app.Service;

import com.garnedor.unions.dagger.scope.ServiceScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    private Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    @ServiceScope
    public Service provideService() {
        return service;
    }
}
