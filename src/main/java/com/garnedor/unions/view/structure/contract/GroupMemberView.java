/*
 * Contract for a paged group member list. The view asks the presenter for members, passing
 * load-more and refreshing flags together with both group ids, and the presenter answers through
 * bindData.
 */
package com.garnedor.unions.view.structure.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;

import java.util.ArrayList;

public interface GroupMemberView extends BaseView {
    
    /**
     * isLoadMore lets the view tell a loaded-more page from a refreshed list.
     */
    void bindData(boolean isLoadMore, ArrayList<GroupMemberBean> members);
    
    interface Presenter extends BasePresenter<GroupMemberView> {
        
        void getGroupMemberList(boolean isLoadMore, boolean isRefreshing, int groupId, String nimGroupId);
        
    }
    
}
