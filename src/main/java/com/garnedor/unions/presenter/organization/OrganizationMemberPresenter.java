/*
 * Loads a paged list of organization members and hands each page to the view's bindData with the
 * load-more flag. On failure the view gets null in place of a list. Each call first advances or
 * resets the page counter. It then builds a request from the DataManager's stored id and token and
 * registers the subscription through addSubscribe, so the base presenter holds it.
 */
package com.garnedor.unions.presenter.organization;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.organization.contract.OrganizationMemberView;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrganizationMemberPresenter extends RxPresenter<OrganizationMemberView>
        implements OrganizationMemberView.Presenter {

    private DataManager dataManager;

    /**
     * Zero-based page index kept between calls. Only a load-more call advances it; any other call,
     * refresh included, sets it back to 0.
     */
    private int pageNumber = 0;

    @Inject
    public OrganizationMemberPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void getOrganizationMembers(boolean isLoadMore, boolean isRefreshing) {
        if (isLoadMore) {
            pageNumber++;
        } else {
            pageNumber = 0;
        }
        addSubscribe(dataManager.getOrganizationMembers(dataManager.getId(), dataManager.getToken(), pageNumber)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseStateSubscriber<ArrayList<OrganizationMemberBean>>(mView, !isRefreshing && !isLoadMore) {

                    @Override
                    public void onSuccess(ArrayList<OrganizationMemberBean> organizationMemberBeans) {
                        mView.bindData(isLoadMore, organizationMemberBeans);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {
                        // isLoadMore is still passed, so the view can tell a failed append from a
                        // failed first page.
                        mView.bindData(isLoadMore, null);
                    }
                }));
    }
}
