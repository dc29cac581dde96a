/*
 * Loads the organization list for the stored account id and token and flattens it into one list
 * for the view. The request goes through RxUtil's thread and result transformers, so the mapping
 * step only sees response data that came with a success code. Each map key becomes a header
 * OrganizationBean carrying the key as its name and an icon, followed by that key's members. The
 * flat list goes to OrganizationView.bindData, and addSubscribe registers the subscription.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.R;
import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.contract.OrganizationView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 组织架构：按分组展开为 分组头 + 成员
 */
public class OrganizationPresenter extends RxPresenter<OrganizationView> implements OrganizationView.Presenter {

    private DataManager mDataManager;

    /**
     * Header icons are reused in a cycle by the mapping step: with four icons, the fifth group
     * gets index 4 % 4 = 0, the first icon again.
     */
    private int[] groupIcon = {R.drawable.group_first, R.drawable.group_second,
            R.drawable.group_thirdly, R.drawable.group_fourth};

    @Inject
    public OrganizationPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getOrganization(boolean refresh) {
        addSubscribe(mDataManager.getOrganizationList(mDataManager.getId(), mDataManager.getToken())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(map -> {
                    ArrayList<OrganizationBean> list = new ArrayList<>();
                    // Counts headers only, not members, so icon choice depends on group position
                    // alone.
                    int i = 0;
                    for (String key : map.keySet()) {
                        OrganizationBean group = new OrganizationBean(true, key);
                        group.setGroupName(key);
                        group.setGroupIconId(groupIcon[i++ % groupIcon.length]);
                        list.add(group);
                        list.addAll(map.get(key));
                    }
                    return list;
                })
                .subscribeWith(new BaseStateSubscriber<ArrayList<OrganizationBean>>(mView, !refresh) {
                    @Override
                    public void onSuccess(ArrayList<OrganizationBean> list) {
                        mView.bindData(list);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                }));
    }
}
