/*
 * Supplies ToastUtils by passing an Android Context to AppModule.provideToastUtils. The Context
 * comes from the stored provider on each get(), or from the caller in the static proxy. A null
 * result from the module stops with a NullPointerException.
 */
package com.garnedor.unions.dagger.module;

import android.content.Context;

import com.garnedor.unions.utils.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideToastUtilsFactory implements Factory<ToastUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideToastUtilsFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastUtils get() {
    // The Context is looked up only when ToastUtils is requested, never at construction.
    return
        Preconditions.checkNotNull(
            module.provideToastUtils(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideToastUtilsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideToastUtilsFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideToastUtils(Context)}. */
  public static ToastUtils proxyProvideToastUtils(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideToastUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
