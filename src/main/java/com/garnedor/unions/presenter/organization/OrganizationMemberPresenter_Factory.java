/*
 * Builds a new OrganizationMemberPresenter on each get() call, giving it a DataManager pulled from
 * the held provider. The static create is a shortcut for the constructor.
 */
package com.garnedor.unions.presenter.organization;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationMemberPresenter_Factory implements Factory<OrganizationMemberPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrganizationMemberPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrganizationMemberPresenter get() {
    // The provider is asked again on every call, so whether presenters share one DataManager
    // depends on that provider's scope.
    return new OrganizationMemberPresenter(dataManagerProvider.get());
  }

  public static OrganizationMemberPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrganizationMemberPresenter_Factory(dataManagerProvider);
  }
}
