/*
 * Binds the application-wide objects: the App as Context, RetrofitHelper as HttpHelper,
 * ImplPreferencesHelper as PreferencesHelper, a DataManager built from those two helpers, and a
 * ToastUtils on the application Context. All of them are @Singleton, so a component with that
 * scope builds each one once and hands out the same instance.
 */
package com.garnedor.unions.dagger.module;

import android.content.Context;

import com.garnedor.unions.app.App;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.http.HttpHelper;
import com.garnedor.unions.module.http.RetrofitHelper;
import com.garnedor.unions.module.prefs.ImplPreferencesHelper;
import com.garnedor.unions.module.prefs.PreferencesHelper;
import com.garnedor.unions.utils.ToastUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        // Takes the interfaces rather than the concrete helpers, so changing either binding above
        // changes what DataManager uses.
        return new DataManager(httpHelper, preferencesHelper);
    }

    @Provides
    @Singleton
    ToastUtils provideToastUtils(Context context) {
        return new ToastUtils(context);
    }
}
