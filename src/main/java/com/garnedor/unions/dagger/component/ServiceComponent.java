/*
 * Declares the service injector, built on AppComponent with ServiceModule under ServiceScope; it
 * exposes the Service and fills a DownloadService.
 */
package com.garnedor.unions.dagger.component;

import android.app.Service;

import com.garnedor.unions.dagger.module.ServiceModule;
import com.garnedor.unions.dagger.scope.ServiceScope;
import com.garnedor.unions.service.DownloadService;

import dagger.Component;

@ServiceScope
@Component(dependencies = AppComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

    Service getService();

    void inject(DownloadService downloadService);
}
