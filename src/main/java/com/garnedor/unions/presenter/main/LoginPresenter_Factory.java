package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter with a DataManager taken from the provider. Each create() call
 * returns a new factory.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public LoginPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public LoginPresenter get() {
        return new LoginPresenter(mDataManagerProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new LoginPresenter_Factory(mDataManagerProvider);
    }
}
