/*
 * Fills a HomeFragment's base fields from two providers: a web fragment presenter and an Activity,
 * then the fragment component.
 */
package com.garnedor.unions.view.main.fragment;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.presenter.main.WebFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
	/**
	 * A new presenter is fetched from this provider on every injectMembers call.
	 */
	private final Provider<WebFragmentPresenter> mPresenterProvider;

	private final Provider<Activity> activityProvider;

	public HomeFragment_MembersInjector(Provider<WebFragmentPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.activityProvider = activityProvider;
	}

	/**
	 * Factory that just wraps the two providers; it does no injection itself.
	 */
	public static MembersInjector<HomeFragment> create(Provider<WebFragmentPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		return new HomeFragment_MembersInjector(mPresenterProvider, activityProvider);
	}

	@Override
	public void injectMembers(HomeFragment instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
		BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
	}
}
