/*
 * Fills the presenter and activity fields of a StructureFragment from two Dagger providers. Each
 * write is passed on to the base fragment's injector. create wraps the two providers, and
 * injectMembers asks each provider for a value on every call.
 */
package com.garnedor.unions.view.main.fragment;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.presenter.main.StructurePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructureFragment_MembersInjector implements MembersInjector<StructureFragment> {
    private final Provider<StructurePresenter> mPresenterProvider;
    private final Provider<Activity> activityProvider;

    public StructureFragment_MembersInjector(
            Provider<StructurePresenter> mPresenterProvider, Provider<Activity> activityProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.activityProvider = activityProvider;
    }

    public static MembersInjector<StructureFragment> create(
            Provider<StructurePresenter> mPresenterProvider, Provider<Activity> activityProvider) {
        return new StructureFragment_MembersInjector(mPresenterProvider, activityProvider);
    }

    @Override
    public void injectMembers(StructureFragment instance) {
        // get() runs at injection time, so the presenter is obtained here, before the fragment
        // uses it.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
        BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
    }
}
