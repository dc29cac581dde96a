/*
 * Supplies a PreferencesHelper by handing an ImplPreferencesHelper to
 * AppModule.providePreferencesHelper. Code that asks for the PreferencesHelper interface is
 * therefore served by whatever the module makes of that implementation. get() draws the
 * implementation from its provider on every call, while the static proxy takes it as an argument.
 */
package com.garnedor.unions.dagger.module;

import com.garnedor.unions.module.prefs.ImplPreferencesHelper;
import com.garnedor.unions.module.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper>{
  private final AppModule module;

  private final Provider<ImplPreferencesHelper> implPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(
      AppModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    // No result is remembered here: two calls to get() make two module calls. A null result throws
    // NullPointerException with the message below rather than reaching the caller.
    return
        Preconditions.checkNotNull(
            module.providePreferencesHelper(implPreferencesHelperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePreferencesHelperFactory create(
      AppModule module, Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }

  /** Proxies {@link AppModule#providePreferencesHelper(ImplPreferencesHelper)}. */
  public static PreferencesHelper proxyProvidePreferencesHelper(
      AppModule instance, ImplPreferencesHelper implPreferencesHelper) {
    return Preconditions.checkNotNull(
        instance.providePreferencesHelper(implPreferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
