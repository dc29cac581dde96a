/*
 * Application-wide singleton-scoped component built from AppModule and HttpModule. Its getters
 * hand the Context, DataManager, network and preferences helpers and ToastUtils to the activity
 * and fragment components that take it as a dependency.
 */
package com.garnedor.unions.dagger.component;

import android.content.Context;

import com.garnedor.unions.dagger.module.AppModule;
import com.garnedor.unions.dagger.module.HttpModule;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.http.RetrofitHelper;
import com.garnedor.unions.module.prefs.ImplPreferencesHelper;
import com.garnedor.unions.utils.ToastUtils;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
  Context getContext();

  DataManager getDataManager();

  RetrofitHelper retrofitHelper();

  ImplPreferencesHelper preferencesHelper();

  ToastUtils toastUtilsHelper();
}
