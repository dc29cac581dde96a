/*
 * Contract between a group info screen and its presenter. The presenter fetches group data by both
 * the numeric group id and the NIM group id, then hands results back through bindInfo and
 * bindMember. It also answers login-state and team-membership checks.
 */
package com.garnedor.unions.view.structure.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.structure.GroupInfoBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;

import java.util.ArrayList;

public interface GroupInfoView extends BaseView {
    
    void bindInfo(GroupInfoBean result);
    
    void bindMember(ArrayList<GroupMemberBean> members);
    
    interface Presenter extends BasePresenter<GroupInfoView> {
        
        void getGroupInfo(int groupId, String nimGroupId);
        
        boolean checkLoginState();
        
        /**
         * Returns whether the user belongs to the team with this NIM group id.
         */
        boolean checkIsTeamMember(String nimGroupId);
        
    }
    
}
