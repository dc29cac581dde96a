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
        
        /**
         * Results come back to the view through bindInfo and bindMember.
         */
        void getGroupInfo(int teamId, String teamType);
        
        boolean checkLoginState();
        
        /**
         * Returns whether imAccid belongs to the team.
         */
        boolean checkIsTeamMember(String imAccid);
        
    }
    
}
