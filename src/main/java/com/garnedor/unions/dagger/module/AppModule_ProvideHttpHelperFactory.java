/*
 * Supplies an HttpHelper by passing a RetrofitHelper to AppModule.provideHttpHelper. get()
 * resolves the RetrofitHelper through the stored provider each time, and proxyProvideHttpHelper
 * makes the same call with a helper the caller passes in. Both turn a null result into a
 * NullPointerException.
 */
package com.garnedor.unions.dagger.module;

import com.garnedor.unions.module.http.HttpHelper;
import com.garnedor.unions.module.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {

  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    // The provider is read inside get(), not in the constructor, so no RetrofitHelper is requested
    // until an HttpHelper is actually asked for.
    return
        Preconditions.checkNotNull(
            module.provideHttpHelper(retrofitHelperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  /** Proxies {@link AppModule#provideHttpHelper(RetrofitHelper)} . */
  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
