/*
 * Dagger factory for PersonalInfoPresenter. Each get() builds a new presenter and takes a
 * DataManager from the provider at that moment, not at construction. create() is a static shortcut
 * to the constructor.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public PersonalInfoPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public PersonalInfoPresenter get() {
        return new PersonalInfoPresenter(mDataManagerProvider.get());
    }

    public static PersonalInfoPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new PersonalInfoPresenter_Factory(mDataManagerProvider);
    }
}
