/*
 * Injects a BaseFragment by setting its presenter and activity fields from two providers, calling
 * each provider once per injectMembers call. After both fields are set, it calls the instance's
 * getFragmentComponent. The static setters let other injectors assign a single field directly.
 */
package com.garnedor.unions.base;

import android.app.Activity;

import com.garnedor.unions.dagger.component.FragmentComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<Activity> activityProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider,
      Provider<Activity> activityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.activityProvider = activityProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<Activity> activityProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider, activityProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // The presenter is set first and the activity second, and getFragmentComponent runs only after
    // both fields are set.
    injectMPresenter(instance, mPresenterProvider.get());
    injectActivity(instance, activityProvider.get());
    injectGetFragmentComponent(instance);
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends BasePresenter> void injectActivity(BaseFragment<T> instance,
      Activity activity) {
    instance.activity = activity;
  }

  /**
   * Returns whatever getFragmentComponent gives back, but injectMembers ignores that value.
   */
  public static <T extends BasePresenter> FragmentComponent injectGetFragmentComponent(BaseFragment<T> instance) {
    return instance.getFragmentComponent();
  }
}
