/*
 * Binds the Activity passed to the constructor as the ActivityScope Activity, returning that same
 * object on every call.
 */
package com.garnedor.unions.dagger.module;

import android.app.Activity;

import com.garnedor.unions.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
