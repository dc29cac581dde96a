package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter with a DataManager taken from the provider. Each create() call
 * returns a new factory.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public MainPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(mDataManagerProvider.get());
    }

    public static MainPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new MainPresenter_Factory(mDataManagerProvider);
    }
}
