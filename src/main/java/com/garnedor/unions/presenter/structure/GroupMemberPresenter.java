/*
 * Loads a paged list of a group's members and flattens each page into one list. Each page arrives
 * as a map from group name to member list, and every group's members are preceded by a header
 * item. The page counter works like the one in the organization presenter: load-more advances it,
 * anything else resets it to 0. The flattened list, or null on failure, goes to the view's
 * bindData together with the load-more flag.
 */
package com.garnedor.unions.presenter.structure;

import com.garnedor.unions.R;
import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.structure.contract.GroupMemberView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class GroupMemberPresenter extends RxPresenter<GroupMemberView>
        implements GroupMemberView.Presenter {

    private DataManager dataManager;

    /**
     * Zero-based page index shared across calls. Only a load-more call increments it.
     */
    private int pageNumber = 0;

    private int[] groupIcon = {R.drawable.group_first, R.drawable.group_second,
            R.drawable.group_thirdly, R.drawable.group_fourth};

    @Inject
    public GroupMemberPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void getGroupMemberList(boolean isLoadMore, boolean isRefreshing,
                                   int groupId, String nimGroupId) {
        if (isLoadMore) {
            pageNumber++;
        } else {
            pageNumber = 0;
        }
        addSubscribe(dataManager.getGroupMemberList(dataManager.getId(),
                dataManager.getToken(), pageNumber, groupId, nimGroupId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseStateSubscriber<LinkedHashMap<String, ArrayList<GroupMemberBean>>>(mView, !isRefreshing && !isLoadMore) {

                    @Override
                    public void onSuccess(LinkedHashMap<String, ArrayList<GroupMemberBean>> stringArrayListLinkedHashMap) {
                        ArrayList<GroupMemberBean> list = new ArrayList<>();
                        // Counts headers to pick icons. It restarts at 0 for every page, so the
                        // first header of a load-more page again gets the first icon.
                        int i = 0;
                        for (String key : stringArrayListLinkedHashMap.keySet()) {
                            GroupMemberBean bean = new GroupMemberBean(true, key);
                            bean.setGroupName(key);
                            bean.setGroupIconId(groupIcon[i % groupIcon.length]);
                            list.add(bean);
                            // For example, a page with keys X (1 member) and Y (2 members) yields
                            // header X, 1 member, header Y, 2 members: 5 items.
                            list.addAll(stringArrayListLinkedHashMap.get(key));
                            i++;
                        }
                        mView.bindData(isLoadMore, list);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {
                        mView.bindData(isLoadMore, null);
                    }
                }));
    }
}
