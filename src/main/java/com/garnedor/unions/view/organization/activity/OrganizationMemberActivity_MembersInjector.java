/*
 * Gives an OrganizationMemberActivity its presenter and ToastUtils. create keeps the two
 * providers. injectMembers then takes a value from each provider on each call and hands it to
 * BaseActivity_MembersInjector, which sets the matching field on the activity. Whether get()
 * returns a new or a shared object is decided by the provider.
 */
package com.garnedor.unions.view.organization.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.organization.OrganizationMemberPresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationMemberActivity_MembersInjector
        implements MembersInjector<OrganizationMemberActivity> {
    private final Provider<OrganizationMemberPresenter> mPresenterProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    public OrganizationMemberActivity_MembersInjector(
            Provider<OrganizationMemberPresenter> mPresenterProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<OrganizationMemberActivity> create(
            Provider<OrganizationMemberPresenter> mPresenterProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        return new OrganizationMemberActivity_MembersInjector(mPresenterProvider, toastUtilsProvider);
    }

    @Override
    public void injectMembers(OrganizationMemberActivity instance) {
        // Sets the presenter first and the toast helper second, both through setters on the base
        // activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    }

}
