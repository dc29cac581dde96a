/*
 * Fills an OrganizationFragment's base fields from an organization presenter provider and an
 * Activity provider, then its fragment component.
 */
package com.garnedor.unions.view.main.fragment;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.presenter.main.OrganizationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationFragment_MembersInjector implements MembersInjector<OrganizationFragment> {
	/**
	 * A new presenter is fetched from this provider on every injectMembers call.
	 */
	private final Provider<OrganizationPresenter> mPresenterProvider;

	private final Provider<Activity> activityProvider;

	public OrganizationFragment_MembersInjector(Provider<OrganizationPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.activityProvider = activityProvider;
	}

	/**
	 * Factory that just wraps the two providers; it does no injection itself.
	 */
	public static MembersInjector<OrganizationFragment> create(Provider<OrganizationPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		return new OrganizationFragment_MembersInjector(mPresenterProvider, activityProvider);
	}

	@Override
	public void injectMembers(OrganizationFragment instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
		BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
	}
}
