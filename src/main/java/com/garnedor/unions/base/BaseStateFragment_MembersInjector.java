/*
 * Fills a BaseStateFragment's injectable members by delegating to BaseFragment_MembersInjector.
 * The presenter and the Activity each come from their own Provider, and both are fetched again on
 * every injectMembers call; injectGetFragmentComponent then runs on the instance with no provided
 * value.
 */
package com.garnedor.unions.base;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStateFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseStateFragment<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<Activity> activityProvider;

  public BaseStateFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<Activity> activityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.activityProvider = activityProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseStateFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<Activity> activityProvider) {
    return new BaseStateFragment_MembersInjector<T>(mPresenterProvider, activityProvider);
  }

  @Override
  public void injectMembers(BaseStateFragment<T> instance) {
    // This follows the same presenter, Activity, component-hook order that DaggerFragmentComponent
    // uses for plain fragments.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider.get());
    BaseFragment_MembersInjector.injectGetFragmentComponent(instance);
  }
}
