/*
 * Supplies a new GroupInfoPresenter on each get() call, built with a DataManager taken from the
 * provider at that moment. The static create wraps the constructor.
 */
package com.garnedor.unions.presenter.structure;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInfoPresenter_Factory implements Factory<GroupInfoPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public GroupInfoPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public GroupInfoPresenter get() {
    // Nothing is cached, so two get() calls return two separate presenters.
    return new GroupInfoPresenter(mDataManagerProvider.get());
  }

  public static GroupInfoPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new GroupInfoPresenter_Factory(mDataManagerProvider);
  }
}
