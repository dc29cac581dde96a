/*
 * Sets LoginActivity's injected fields. injectMembers takes a value from each provider and passes
 * it to BaseActivity_MembersInjector's static setters for the presenter and the toast helper.
 * create is a static factory that matches the constructor.
 */
package com.garnedor.unions.view.main.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.main.LoginPresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter is set before the toast helper. Whether get() returns a new or a shared
    // instance depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
  }
}
