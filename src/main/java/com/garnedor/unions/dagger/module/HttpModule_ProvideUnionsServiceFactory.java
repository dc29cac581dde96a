/*
 * Supplies the UnionsApi service by handing a Retrofit instance to
 * HttpModule.provideUnionsService. get() pulls Retrofit from its provider on each call, so
 * building the service waits until it is first requested; the static proxy accepts Retrofit
 * directly. Both reject a null service with NullPointerException.
 */
package com.garnedor.unions.dagger.module;

import com.garnedor.unions.module.http.UnionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUnionsServiceFactory implements Factory<UnionsApi> {
  private final HttpModule module;
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideUnionsServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnionsApi get() {
    // Nothing is cached here, so repeated get() calls repeat the module call with whatever
    // Retrofit the provider returns.
    return Preconditions.checkNotNull(
        module.provideUnionsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideUnionsServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideUnionsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link HttpModule#provideUnionsService(Retrofit)}. */
  public static UnionsApi proxyProvideUnionsService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUnionsService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
