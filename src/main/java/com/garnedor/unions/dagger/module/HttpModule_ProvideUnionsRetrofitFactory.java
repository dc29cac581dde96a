/*
 * Holds the module and the two providers, and on each get passes their current values to
 * provideUnionsRetrofit.
 */
package com.garnedor.unions.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the @UnionsUrl Retrofit from the builder and client providers, both asked on each get().
 */
public final class HttpModule_ProvideUnionsRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideUnionsRetrofitFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Whether the builder and client are shared depends on the providers passed in. This class
    // adds no caching, so each get configures and builds another Retrofit, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUnionsRetrofit(builderProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideUnionsRetrofitFactory create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideUnionsRetrofitFactory(module, builderProvider, clientProvider);
  }
}
