/*
 * Fills a WebViewFragment's injected members: each injectMembers call takes a value from each
 * provider, presenter first and then activity, hands them to the base fragment's injector helpers,
 * then runs the fragment component step. create is a factory equivalent to the constructor.
 */
package com.garnedor.unions.view.main.fragment;

import android.app.Activity;

import com.garnedor.unions.base.BaseFragment_MembersInjector;
import com.garnedor.unions.presenter.main.WebFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    private final Provider<WebFragmentPresenter> mPresenterProvider;
    private final Provider<Activity> activityProvider;

    public WebViewFragment_MembersInjector(Provider<WebFragmentPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.activityProvider = activityProvider;
    }

    public static MembersInjector<WebViewFragment> create(Provider<WebFragmentPresenter> mPresenterProvider, Provider<Activity> activityProvider) {
        return new WebViewFragment_MembersInjector(mPresenterProvider, activityProvider);
    }

    @Override
    public void injectMembers(WebViewFragment instance) {
        // Whether get returns a new or shared instance depends on how the provider is bound.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
        BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
    }
}
