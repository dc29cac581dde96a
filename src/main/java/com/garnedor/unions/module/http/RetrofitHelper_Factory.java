/*
 * Supplies RetrofitHelper instances through Dagger's Factory: get() asks the provider for a
 * UnionsApi and constructs a new RetrofitHelper on every call, and no instance is cached here.
 */
package com.garnedor.unions.module.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<UnionsApi> unionsApiProvider;

  public RetrofitHelper_Factory(Provider<UnionsApi> unionsApiProvider) {
    this.unionsApiProvider = unionsApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(unionsApiProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<UnionsApi> unionsApiProvider) {
    return new RetrofitHelper_Factory(unionsApiProvider);
  }
}
