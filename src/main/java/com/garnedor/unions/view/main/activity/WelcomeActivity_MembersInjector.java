/*
 * Fills a WelcomeActivity's presenter and toast helper fields from two Dagger providers. The
 * static create method and the constructor build the same injector, and injectMembers pulls one
 * value from each provider and passes it to the BaseActivity_MembersInjector setters, presenter
 * first.
 */
package com.garnedor.unions.view.main.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.main.WelcomePresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    /**
     * Both providers are queried again on every injectMembers call, so whether activities share an
     * instance depends on what each provider returns.
     */
    private final Provider<WelcomePresenter> mPresenterProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    public WelcomeActivity_MembersInjector(Provider<WelcomePresenter> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<WelcomeActivity> create(Provider<WelcomePresenter> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new WelcomeActivity_MembersInjector(mPresenterProvider,toastUtilsProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectToastUtils(instance,toastUtilsProvider.get());
    }
}
