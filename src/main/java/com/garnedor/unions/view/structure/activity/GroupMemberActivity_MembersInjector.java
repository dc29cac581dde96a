/*
 * Gives a GroupMemberActivity its presenter and ToastUtils. create keeps the two providers. On
 * each injectMembers call, one value is taken from each provider and handed to
 * BaseActivity_MembersInjector, which sets the matching field on the activity. Whether get()
 * returns a new or a shared object is decided by the provider.
 */
package com.garnedor.unions.view.structure.activity;

import com.garnedor.unions.base.BaseActivity_MembersInjector;
import com.garnedor.unions.presenter.structure.GroupMemberPresenter;
import com.garnedor.unions.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
    private final Provider<GroupMemberPresenter> mPresenterProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    public GroupMemberActivity_MembersInjector(Provider<GroupMemberPresenter> mPresenterProvider,
                                                Provider<ToastUtils> toastUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<GroupMemberActivity> create(
            Provider<GroupMemberPresenter> mPresenterProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        return new GroupMemberActivity_MembersInjector(mPresenterProvider, toastUtilsProvider);
    }

    @Override
    public void injectMembers(GroupMemberActivity instance) {
        // Sets the presenter first and then the toast helper.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    }

}
