/*
 * Dagger members injector for BaseActivity that holds one provider for the presenter and one for
 * ToastUtils. injectMembers asks each provider for a value and assigns the results to the
 * activity's mPresenter and toastUtils fields, presenter first. The static inject methods set a
 * single field directly, so a caller can inject without a provider, and create builds an injector
 * from the two providers.
 */
package com.garnedor.unions.base;

import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
    private final Provider<T> mPresenterProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    public BaseActivity_MembersInjector(Provider<T> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new BaseActivity_MembersInjector<>(mPresenterProvider, toastUtilsProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectToastUtils(instance, toastUtilsProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;

    }

    public static <T extends BasePresenter> void injectToastUtils(BaseActivity<T> instance, ToastUtils toastUtils) {
        instance.toastUtils = toastUtils;
    }
}
