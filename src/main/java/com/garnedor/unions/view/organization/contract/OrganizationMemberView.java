package com.garnedor.unions.view.organization.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;

import java.util.ArrayList;

public interface OrganizationMemberView extends BaseView {

    /**
     * When isLoadMore is true the list is a further page to append; otherwise it replaces the
     * shown list.
     */
    void bindData(boolean isLoadMore, ArrayList<OrganizationMemberBean> beanArrayList);
    /**
     * Callers pass (false, false) for the first load and for retry.
     */
    interface Presenter extends BasePresenter<OrganizationMemberView>{
        /**
         *
         * @param isLoadMore 是否加载更多
         * @param isRefresh 是否刷新
         */
        void getOrganizationMembers(boolean isLoadMore, boolean isRefresh);
    }
}
