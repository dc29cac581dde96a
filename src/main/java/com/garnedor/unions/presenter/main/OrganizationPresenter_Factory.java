/*
 * Dagger factory for OrganizationPresenter. Each get() builds a new presenter and takes a
 * DataManager from the provider at that moment, not at construction. create() is a static shortcut
 * to the constructor.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationPresenter_Factory implements Factory<OrganizationPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public OrganizationPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public OrganizationPresenter get() {
        return new OrganizationPresenter(mDataManagerProvider.get());
    }

    public static OrganizationPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new OrganizationPresenter_Factory(mDataManagerProvider);
    }
}
