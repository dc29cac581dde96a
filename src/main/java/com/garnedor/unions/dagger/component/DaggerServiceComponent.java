/*
 * Builds the service injector from a ServiceModule and an AppComponent, both of which the Builder
 * requires. getService returns the module's Service, and inject sets DownloadService's
 * DataManager.
 */
package com.garnedor.unions.dagger.component;

import android.app.Service;

import com.garnedor.unions.dagger.module.ServiceModule;
import com.garnedor.unions.dagger.module.ServiceModule_ProvideServiceFactory;
import com.garnedor.unions.service.DownloadService;
import com.garnedor.unions.service.DownloadService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Service-level component. The Service binding is scoped, and DataManager is read from
 * AppComponent at each injection.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Service> provideServiceProvider;

  private AppComponent appComponent;

  private DaggerServiceComponent(Builder builder) {
    // DoubleCheck caches the first Service the module returns, so later getService calls on this
    // component return that same instance.
    this.provideServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.serviceModule));
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Service getService() {
    return provideServiceProvider.get();
  }

  @Override
  public void inject(DownloadService downloadService) {
    // If AppComponent returns a null DataManager, checkNotNull throws NullPointerException with
    // this message before anything is set on the service.
    DownloadService_MembersInjector.injectDataManager(downloadService, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {}

    public ServiceComponent build() {
      // build fails with IllegalStateException naming the class when either part was never set, so
      // both setters must be called first.
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // Passing null throws NullPointerException here rather than later in build.
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
