/*
 * Gives a GroupInfoActivity its presenter and ToastUtils. create keeps the two providers. On each
 * injectMembers call, one value is taken from each provider and passed to
 * BaseActivity_MembersInjector, which sets the matching field on the activity. Whether get()
 * returns a new or a shared object is decided by the provider.
 */
package com.garnedor.unions.view.structure.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.structure.GroupInfoPresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupInfoActivity_MembersInjector implements MembersInjector<GroupInfoActivity> {
    private final Provider<GroupInfoPresenter> mPresenterProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    public GroupInfoActivity_MembersInjector(Provider<GroupInfoPresenter> mPresenterProvider,
                                                         Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<GroupInfoActivity> create(
            Provider<GroupInfoPresenter> mPresenterProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        return new GroupInfoActivity_MembersInjector(mPresenterProvider, toastUtilsProvider);
    }

    @Override
    public void injectMembers(GroupInfoActivity instance) {
        // Sets the presenter first and then the toast helper.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    }

}
