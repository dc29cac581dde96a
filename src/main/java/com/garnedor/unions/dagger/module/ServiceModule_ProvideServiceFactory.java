/*
 * Supplies the Service from a ServiceModule: both get and the static proxy call provideService and
 * reject a null result.
 */
package com.garnedor.unions.dagger.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return proxyProvideService(module);
  }

  public static ServiceModule_ProvideServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }

  /** Proxies {@link ServiceModule#provideService()}. */
  public static Service proxyProvideService(ServiceModule instance) {
    // A null Service makes checkNotNull throw NullPointerException with this message;
    // DaggerServiceComponent wraps this factory in DoubleCheck, so the call happens once per
    // component.
    return Preconditions.checkNotNull(
        instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
