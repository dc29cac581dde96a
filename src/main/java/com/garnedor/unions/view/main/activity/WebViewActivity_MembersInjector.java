/*
 * Fills a WebViewActivity's presenter and toast helper fields from two Dagger providers. The
 * static create method and the constructor build the same injector, and injectMembers pulls one
 * value from each provider and passes it to the BaseActivity_MembersInjector setters, presenter
 * first.
 */
package com.garnedor.unions.view.main.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.main.WebActivityPresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    /**
     * Both providers are queried again on every injectMembers call, so whether activities share an
     * instance depends on what each provider returns.
     */
    private final Provider<WebActivityPresenter> mPresenterProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    public WebViewActivity_MembersInjector(Provider<WebActivityPresenter> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<WebViewActivity> create(Provider<WebActivityPresenter> mPresenterProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new WebViewActivity_MembersInjector(mPresenterProvider, toastUtilsProvider);
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectToastUtils(instance,toastUtilsProvider.get());
    }
}
