/*
 * Fetches one person's profile and keeps the last result for later actions. getPersonalInfo picks
 * a lookup mode and sends the request with the stored id and token. On success it stores the bean,
 * pushes its fields to the view, and hides the bottom bar for oneself or for someone without a
 * netease id. getInfo and getPersonalPageUrl read that stored bean, so they only help after a
 * successful load.
 */
package com.garnedor.unions.presenter.main;

import android.text.TextUtils;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.PersonalInfoBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.main.contract.PersonalInfoView;

import javax.inject.Inject;

/**
 * 个人信息：按账号id或云信账号查询
 */
public class PersonalInfoPresenter extends RxPresenter<PersonalInfoView> implements PersonalInfoView.Presenter {

    private DataManager mDataManager;
    private PersonalInfoBean info;

    @Inject
    public PersonalInfoPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getPersonalInfo(int whereFrom, String personId) {
        // FROM_NIM sends 0 as the numeric id and personId as the NIM account. Any other mode
        // parses personId as the account id and sends an empty string, so "42" becomes 42.
        boolean byNim = whereFrom == PersonalInfoActivity.FROM_NIM;
        addSubscribe(mDataManager.getPersonalInfo(mDataManager.getId(), mDataManager.getToken(),
                byNim ? 0 : Integer.parseInt(personId), byNim ? personId : "")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseStateSubscriber<PersonalInfoBean>(mView) {
                    @Override
                    public void onSuccess(PersonalInfoBean bean) {
                        info = bean;
                        // 没有邮箱和行业字段
                        mView.bindInfo(bean.getAccountName(), bean.getAccountIconUrl(),
                                bean.getAccountPhoneNumber(), null, null, bean.getAccountIntroduction());
                        // 自己或没有云信账号的人不能发消息
                        if (bean.getAccountId() == mDataManager.getId() || TextUtils.isEmpty(bean.getNeteaseId())) {
                            mView.hideBottom();
                        }
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                }));
    }

    /**
     * 已加载的个人信息，未加载时为null
     */
    public PersonalInfoBean getInfo() {
        return info;
    }

    /**
     * Callers must wait for a loaded bean; PersonalInfoActivity.onClick checks getInfo() for null
     * before calling this.
     */
    public String getPersonalPageUrl() {
        return mDataManager.getPersonalInfoUrl(String.valueOf(info.getAccountId()));
    }

    @Override
    public boolean checkLoginState() {
        // An empty or null token counts as logged out: the view gets both flags false and the
        // caller gets false.
        if (TextUtils.isEmpty(mDataManager.getToken())) {
            mView.checkLoginState(false, false);
            return false;
        }
        return true;
    }
}
