/*
 * Dagger factory for StructurePresenter that keeps the DataManager provider it was created with
 * and, on every get(), asks that provider for a DataManager and builds a fresh presenter around
 * it.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StructurePresenter_Factory implements Factory<StructurePresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public StructurePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public StructurePresenter get() {
        return new StructurePresenter(mDataManagerProvider.get());
    }

    public static StructurePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new StructurePresenter_Factory(mDataManagerProvider);
    }
}
