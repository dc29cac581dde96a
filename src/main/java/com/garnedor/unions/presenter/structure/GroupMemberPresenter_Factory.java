/*
 * Builds GroupMemberPresenter instances for Dagger by asking the stored DataManager provider for a
 * value each time get runs.
 */
package com.garnedor.unions.presenter.structure;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupMemberPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupMemberPresenter get() {
    // Each call builds a new presenter here without caching; whether DataManager is shared depends
    // on the provider's binding.
    return new GroupMemberPresenter(dataManagerProvider.get());
  }

  public static GroupMemberPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GroupMemberPresenter_Factory(dataManagerProvider);
  }
}
