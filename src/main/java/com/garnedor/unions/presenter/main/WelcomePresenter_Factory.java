/*
 * Dagger factory for WelcomePresenter; create() wraps the given DataManager provider, and each
 * get() requests a DataManager from it and constructs a new presenter with that instance.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public WelcomePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WelcomePresenter get() {
        return new WelcomePresenter(mDataManagerProvider.get());
    }

    public static WelcomePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new WelcomePresenter_Factory(mDataManagerProvider);
    }
}
