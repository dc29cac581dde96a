/*
 * Fetches the organisation structure for the stored user id and token, turns the returned map into
 * a flat list and hands it to the view. Each map key becomes a group header bean with a name and a
 * rotating icon, directly followed by that key's member beans, so headers and members share one
 * list. The Rx subscription is added to the presenter's subscriptions, and the view's loading
 * state is driven by BaseStateSubscriber using the inverse of the pull-refresh flag.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.R;
import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.contract.StructureView;

import java.util.ArrayList;

import javax.inject.Inject;

public class StructurePresenter extends RxPresenter<StructureView> implements StructureView.Presenter {

    private DataManager mDataManager;

    /**
     * Four group header icons, reused in rotation when there are more groups than icons.
     */
    private int[] groupIcon = new int[]{
            R.drawable.group_first,
            R.drawable.group_second,
            R.drawable.group_thirdly,
            R.drawable.group_fourth
    };

    @Inject
    public StructurePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getStructureList(boolean isPullRefresh) {
        // The request uses the id and token read from DataManager at call time, then passes
        // through the project's scheduler and result-handling transformers before mapping.
        addSubscribe(mDataManager.getStructureList(mDataManager.getId(), mDataManager.getToken())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(map -> {
                    ArrayList<StructureBean> list = new ArrayList<>();
                    int i = 0;
                    // Group order follows the map's key iteration order, and each group's members
                    // are appended right after their header bean.
                    for (String key : map.keySet()) {
                        StructureBean group = new StructureBean(true, key);
                        group.setGroupName(key);
                        // The index wraps around the four icons: groups 0..5 get icons
                        // 0,1,2,3,0,1.
                        group.setGroupIconId(groupIcon[i % groupIcon.length]);

                        list.add(group);
                        list.addAll(map.get(key));

                        i++;
                    }
                    return list;
                })
                .subscribeWith(new BaseStateSubscriber<ArrayList<StructureBean>>(mView, !isPullRefresh) {
                    @Override
                    public void onSuccess(ArrayList<StructureBean> list) {
                        mView.bindData(list);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                })
        );
    }

}
