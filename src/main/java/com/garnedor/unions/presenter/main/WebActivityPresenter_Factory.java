/*
 * Dagger factory for WebActivityPresenter; create() wraps the given DataManager provider in a new
 * factory, and each get() builds a new presenter with whatever DataManager the provider supplies
 * at that moment.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebActivityPresenter_Factory implements Factory<WebActivityPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public WebActivityPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WebActivityPresenter get() {
        return new WebActivityPresenter(mDataManagerProvider.get());
    }

    public static WebActivityPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new WebActivityPresenter_Factory(mDataManagerProvider);
    }
}
