/*
 * Injects a BaseStateActivity through BaseActivity_MembersInjector's static setters. It sets the
 * presenter first and then the ToastUtils, calling each provider once per injectMembers call. It
 * injects no fields of its own, only those that BaseActivity_MembersInjector sets.
 */
package com.garnedor.unions.base;

import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStateActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseStateActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public BaseStateActivity_MembersInjector(Provider<T> mPresenterProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseStateActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
    return new BaseStateActivity_MembersInjector<T>(mPresenterProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(BaseStateActivity<T> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
  }
}
