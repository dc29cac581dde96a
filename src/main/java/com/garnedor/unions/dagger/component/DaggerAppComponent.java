/*
 * Application-level component that wires the network stack, preferences, DataManager and
 * ToastUtils from AppModule and HttpModule. initialize builds providers in dependency order:
 * OkHttp builder to client, Retrofit builder plus client to Retrofit, Retrofit to the UnionsApi
 * service, then service to RetrofitHelper to HttpHelper. HttpHelper with PreferencesHelper feeds
 * DataManager, while ToastUtils hangs off the application Context. Every provider except the
 * RetrofitHelper factory is wrapped in DoubleCheck, so each of those objects is created once on
 * first request and reused. The getters read from those providers or construct fresh helpers.
 */
package com.garnedor.unions.dagger.component;

import android.content.Context;

import com.garnedor.unions.dagger.module.AppModule;
import com.garnedor.unions.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.garnedor.unions.dagger.module.AppModule_ProvideDataManagerFactory;
import com.garnedor.unions.dagger.module.AppModule_ProvideHttpHelperFactory;
import com.garnedor.unions.dagger.module.AppModule_ProvidePreferencesHelperFactory;
import com.garnedor.unions.dagger.module.AppModule_ProvideToastUtilsFactory;
import com.garnedor.unions.dagger.module.HttpModule;
import com.garnedor.unions.dagger.module.HttpModule_ProvideClientFactory;
import com.garnedor.unions.dagger.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.garnedor.unions.dagger.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.garnedor.unions.dagger.module.HttpModule_ProvideUnionsRetrofitFactory;
import com.garnedor.unions.dagger.module.HttpModule_ProvideUnionsServiceFactory;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.http.HttpHelper;
import com.garnedor.unions.module.http.RetrofitHelper;
import com.garnedor.unions.module.http.RetrofitHelper_Factory;
import com.garnedor.unions.module.http.UnionsApi;
import com.garnedor.unions.module.prefs.ImplPreferencesHelper;
import com.garnedor.unions.module.prefs.ImplPreferencesHelper_Factory;
import com.garnedor.unions.module.prefs.PreferencesHelper;
import com.garnedor.unions.utils.ToastUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideUnionsRetrofitProvider;

  private Provider<UnionsApi> provideUnionsServiceProvider;

  /**
   * Not memoized: every get() makes a new RetrofitHelper. It is passed only to the memoized
   * HttpHelper provider.
   */
  private RetrofitHelper_Factory retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<ToastUtils> provideToastUtilsProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters, because each provider's current field value is captured when it is passed
    // into a later factory. Moving the client line above the OkHttp builder line, for instance,
    // would hand null to HttpModule_ProvideClientFactory.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    this.provideUnionsRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideUnionsRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideUnionsServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideUnionsServiceFactory.create(
                builder.httpModule, provideUnionsRetrofitProvider));
    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(provideUnionsServiceProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    // AppModule builds the preferences helper from an ImplPreferencesHelper factory and the result
    // is cached, so DataManager receives one PreferencesHelper for the component's lifetime.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, ImplPreferencesHelper_Factory.create()));
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, providePreferencesHelperProvider));
    this.provideToastUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideToastUtilsFactory.create(
                builder.appModule, provideApplicationContextProvider));
  }

  /**
   * Returns the same Context object on every call, since the provider caches the first value from
   * AppModule.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  /**
   * Not cached: each call builds a new RetrofitHelper, though all of them share the single cached
   * UnionsApi.
   */
  @Override
  public RetrofitHelper retrofitHelper() {
    return new RetrofitHelper(provideUnionsServiceProvider.get());
  }

  /**
   * Each call returns a new ImplPreferencesHelper, a different object from the cached
   * PreferencesHelper inside DataManager.
   */
  @Override
  public ImplPreferencesHelper preferencesHelper() {
    return new ImplPreferencesHelper();
  }

  @Override
  public ToastUtils toastUtilsHelper() {
    return provideToastUtilsProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * A missing AppModule throws IllegalStateException, whereas a missing HttpModule is replaced
     * by a default new HttpModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Setters reject null at once through checkNotNull, so build's null checks only catch setters
     * that were never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
