/*
 * Supplies a DataManager to Dagger by asking AppModule to build one from an HttpHelper and a
 * PreferencesHelper. The instance form pulls both dependencies from stored providers on each
 * get(), while the static proxy takes them as arguments. Both forms reject a null result from the
 * module.
 */
package com.garnedor.unions.dagger.module;

import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.http.HttpHelper;
import com.garnedor.unions.module.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager>{
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Each call fetches both dependencies again from their providers and calls the module again,
    // so this factory caches nothing itself; any sharing depends on how those providers are
    // scoped. A null from the module throws NullPointerException with the message below.
    return
        Preconditions.checkNotNull(
            module.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDataManagerFactory create(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(
        module, httpHelperProvider, preferencesHelperProvider);
  }

  /** Proxies {@link AppModule#provideDataManager(HttpHelper, PreferencesHelper)}. */
  public static DataManager proxyProvideDataManager(
      AppModule instance, HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper, preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
