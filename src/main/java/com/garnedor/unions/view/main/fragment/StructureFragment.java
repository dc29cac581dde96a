/*
 * Shows a pull-to-refresh list of structure entries and opens group details when a group is
 * tapped. initEventAndData sets up the title bar, list and refresh layout, then asks the injected
 * presenter for the list. The presenter answers through bindData, which stops any running refresh
 * and replaces the adapter's data. Pull-to-refresh and the error or empty retry path both reload
 * through the same presenter call, differing only in the flag they pass.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseStateFragment;
import com.garnedor.unions.module.bean.main.StructureBean;
import com.garnedor.unions.presenter.main.StructurePresenter;
import com.garnedor.unions.view.main.adapter.StructureAdapter;
import com.garnedor.unions.view.main.contract.StructureView;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class StructureFragment extends BaseStateFragment<StructurePresenter> implements StructureView, OnRefreshListener {

    @BindView(R.id.title_bar_back_ll)
    LinearLayout titleBarBackLl;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.view_main)
    SmartRefreshLayout structureSrl;
    @BindView(R.id.structure_rv)
    RecyclerView structureRv;

    private StructureAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stucture;
    }

    @Override
    protected void initInject() {
        // Must run before mPresenter is used; StructureFragment_MembersInjector fills mPresenter
        // and activity.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleBarTv.setText(R.string.title_structure);

        adapter = new StructureAdapter();
        titleBarBackLl.setVisibility(View.GONE);
        structureRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        structureRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Load-more is switched off, so pull-to-refresh, handled by onRefresh below, is the only
        // reload gesture.
        structureSrl.setEnableLoadMore(false);
        structureSrl.setOnRefreshListener(this);
        structureRv.setAdapter(adapter);

        // Each tap on a group opens GroupInfoActivity for that group's id, started from the host
        // activity.
        adapter.setGroupClickListener(groupId -> GroupInfoActivity.start(activity, groupId));

        // The first load passes false, the same flag the retry path uses; only a pull-to-refresh
        // passes true.
        mPresenter.getStructureList(false);
    }

    @Override
    protected void onErrorOrEmptyRetry(boolean isError) {
        mPresenter.getStructureList(false);
    }

    @Override
    public void bindData(ArrayList<StructureBean> structureBeans) {
        // Ends a refresh begun through onRefresh before the new list replaces the adapter's old
        // data.
        structureSrl.finishRefresh();
        adapter.setNewData(structureBeans);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getStructureList(true);
    }
}
