package com.garnedor.unions.view.main.fragment;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.presenter.main.RecentMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the RecentMessageFragment fields through the base fragment injector.
 */
public final class RecentMessageFragment_MembersInjector implements MembersInjector<RecentMessageFragment> {
	private final Provider<RecentMessagePresenter> mPresenterProvider;

	private final Provider<Activity> activityProvider;

	public RecentMessageFragment_MembersInjector(Provider<RecentMessagePresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.activityProvider = activityProvider;
	}

	public static MembersInjector<RecentMessageFragment> create(Provider<RecentMessagePresenter> mPresenterProvider, Provider<Activity> activityProvider) {
		return new RecentMessageFragment_MembersInjector(mPresenterProvider, activityProvider);
	}

	/**
	 * Sets the presenter, then the activity, then the fragment component. The providers are read
	 * on every call, so each injection gets whatever they return at that moment.
	 */
	@Override
	public void injectMembers(RecentMessageFragment instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
		BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
		BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
	}
}
