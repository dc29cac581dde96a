/*
 * Fills DownloadService's package-private dataManager field from a provider. injectMembers fetches
 * a DataManager and passes it to the static injectDataManager, which does the assignment and can
 * also be called directly with any instance.
 */
package com.garnedor.unions.service;

import com.garnedor.unions.module.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<DataManager> dataManagerProvider;

  public DownloadService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DownloadService> create(Provider<DataManager> dataManagerProvider) {
    return new DownloadService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(DownloadService instance, DataManager dataManager) {
    // The direct field assignment works only because dataManager is not private and this class
    // shares DownloadService's package.
    instance.dataManager = dataManager;
  }
}
