package com.garnedor.unions.view.structure.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;

import java.util.ArrayList;

public interface GroupMemberView extends BaseView {
    
    /**
     * isRefresh lets the view tell a refreshed list from a loaded-more page.
     */
    void bindData(boolean isRefresh, ArrayList<GroupMemberBean> members);
    
    interface Presenter extends BasePresenter<GroupMemberView> {
        
        /**
         * Results arrive through bindData.
         */
        void getGroupMemberList(boolean isRefresh, boolean isLoadMore, int teamId, String teamType);
        
    }
    
}
