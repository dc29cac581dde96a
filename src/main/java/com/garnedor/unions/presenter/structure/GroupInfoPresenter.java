/*
 * Fetches a group's details and members for the view, checks for a login token, and asks the NIM
 * team provider whether the user belongs to a team. getGroupInfo hands the group info to bindInfo
 * inside the map step. It then flattens the member map into one list, with a header item before
 * each key's members, and passes that list to bindMember. onFailed does nothing, so a failed
 * request reaches neither bindInfo nor bindMember.
 */
package com.garnedor.unions.presenter.structure;

import android.text.TextUtils;

import com.garnedor.unions.R;
import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.structure.GroupBaseBean;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.structure.contract.GroupInfoView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.functions.Function;

public class GroupInfoPresenter extends RxPresenter<GroupInfoView>
        implements GroupInfoView.Presenter {

    private DataManager mDataManager;

    /**
     * Header icons are picked in turn by header index modulo 4. The fifth group reuses the first
     * icon.
     */
    private int[] groupIcon = {R.drawable.group_first, R.drawable.group_second,
            R.drawable.group_thirdly, R.drawable.group_fourth};

    @Inject
    public GroupInfoPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getGroupInfo(int groupId, String nimGroupId) {
        addSubscribe(mDataManager.getGroupInfo(mDataManager.getId(), mDataManager.getToken(), groupId, nimGroupId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(new Function<GroupBaseBean, ArrayList<GroupMemberBean>>() {
                    @Override
                    public ArrayList<GroupMemberBean> apply(GroupBaseBean groupBaseBean) throws Exception {
                        // Because this runs in the map step, the view receives the group info
                        // before the flattened members reach onSuccess.
                        mView.bindInfo(groupBaseBean.getGroupInfo());
                        // Flatten the grouped members, each group preceded by a header item
                        ArrayList<GroupMemberBean> list = new ArrayList<>();
                        int i = 0;
                        // Items follow the map's key order. For example, keys A with 2 members and
                        // B with 3 give 7 items: header A, 2 members, header B, 3 members.
                        for (String key : groupBaseBean.getGroupMember().keySet()) {
                            GroupMemberBean bean = new GroupMemberBean(true, key);
                            bean.setGroupName(key);
                            bean.setGroupIconId(groupIcon[i % groupIcon.length]);
                            list.add(bean);
                            // If a key maps to null, addAll throws NullPointerException, which
                            // ends the stream with an error instead of a list.
                            list.addAll(groupBaseBean.getGroupMember().get(key));
                            i++;
                        }
                        return list;
                    }
                })
                .subscribeWith(new BaseStateSubscriber<ArrayList<GroupMemberBean>>(mView) {
                    @Override
                    public void onSuccess(ArrayList<GroupMemberBean> groupMemberBeans) {
                        mView.bindMember(groupMemberBeans);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                }));
    }

    @Override
    public boolean checkLoginState() {
        // A null or empty token counts as logged out. The view is told with (false, false), and
        // the caller gets false.
        if (TextUtils.isEmpty(mDataManager.getToken())) {
            mView.checkLoginState(false, false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkIsTeamMember(String nimGroupId) {
        Team team = NimUIKit.getTeamProvider().getTeamById(nimGroupId);
        // A team id the local provider does not know gives null and so false. Otherwise the result
        // is the team's own isMyTeam().
        return team != null && team.isMyTeam();
    }
}
