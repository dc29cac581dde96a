/*
 * Lists one group's members page by page in a four-column grid, with pull-to-refresh and
 * load-more. The title shows how many non-header entries the list holds. initEventAndData reads
 * the group id, closes the page when it is not positive, sets up the grid and listeners, and
 * requests the first page. bindData appends or replaces the list, stops the matching spinner and
 * then recounts for the title. A tap on a member opens PersonalInfoActivity with that member's id.
 */
package com.garnedor.unions.view.structure.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseStateActivity;
import com.garnedor.unions.module.bean.structure.GroupMemberBean;
import com.garnedor.unions.presenter.structure.GroupMemberPresenter;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.adapter.GroupMemberAdapter;
import com.garnedor.unions.view.structure.contract.GroupMemberView;
import com.garnedor.unions.widget.ListViewDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 群成员列表页
 */
public class GroupMemberActivity extends BaseStateActivity<GroupMemberPresenter> implements GroupMemberView,
        OnRefreshLoadMoreListener {
    /**
     * Has the same key text as GroupInfoActivity.GROUP_ID, but the two are separate constants.
     */
    public static final String GROUP_ID = "group_id";
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.group_member_rv)
    RecyclerView groupMemberRv;
    @BindView(R.id.view_main)
    SmartRefreshLayout groupMemberSrl;

    private GroupMemberAdapter adapter;//群成员列表adapter
    /**
     * -1 is also the read default. Any value of 0 or less is treated as missing.
     */
    private int groupId = -1;

    public static void start(Context context, int groupId) {
        context.startActivity(new Intent(context, GroupMemberActivity.class).putExtra(GROUP_ID, groupId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        groupId = getIntent().getIntExtra(GROUP_ID, -1);
        if (groupId <= 0) {
            finish();
        }
        adapter = new GroupMemberAdapter();
        // The adapter was just created and is empty, so the title shows 0 until bindData recounts.
        titleBarTv.setText(String.format(getResources().getString(R.string.group_member), adapter.getData().size()));
        // Unlike the grid on GroupInfoActivity, this one scrolls normally.
        groupMemberRv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        //overscroll不显示
        groupMemberRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        groupMemberRv.addItemDecoration(new ListViewDecoration(this, "#FFFFFF", 10.0F));
        groupMemberSrl.setEnableLoadMore(true);
        groupMemberSrl.setOnRefreshLoadMoreListener(this);
        groupMemberRv.setAdapter(adapter);
        adapter.setMemberClickListener(memberId -> PersonalInfoActivity.start(this, memberId));
        // Both flags are false, so the result replaces the list. The same call serves as the
        // retry.
        mPresenter.getGroupMemberList(false, false, groupId, "");
    }

    @Override
    public void onErrorOrEmptyRetry(boolean isError) {
        mPresenter.getGroupMemberList(false, false, groupId, "");
    }

    @Override
    public void bindData(boolean isLoadMore, ArrayList<GroupMemberBean> beanArrayList) {
        // A null list stops both spinners and keeps the members already shown.
        if (beanArrayList == null) {
            groupMemberSrl.finishLoadMore();
            groupMemberSrl.finishRefresh();
            return;
        }
        if (isLoadMore) {
            // An empty load-more page marks the end, so the footer blocks further load-more until
            // the next replace calls setNoMoreData(false).
            if (beanArrayList.size() > 0) {
                groupMemberSrl.finishLoadMore();
                adapter.addData(beanArrayList);
            } else {
                groupMemberSrl.finishLoadMoreWithNoMoreData();
            }
        } else {
            adapter.setNewData(beanArrayList);
            groupMemberSrl.setNoMoreData(false);
            groupMemberSrl.finishRefresh();
        }
        // Counts every loaded page, skipping section headers. For example, [header, m1, m2,
        // header, m3] gives 3. The count also runs after an empty page.
        int count = 0;
        for (GroupMemberBean bean : adapter.getData()) {
            count += bean.isHeader ? 0 : 1;
        }
        titleBarTv.setText(String.format(getResources().getString(R.string.group_member), count));
    }

    @OnClick(R.id.title_bar_back_ll)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more request. Its page is appended in bindData.
        mPresenter.getGroupMemberList(true, false, groupId, "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull refresh request. Its result replaces the list and re-enables load-more.
        mPresenter.getGroupMemberList(false, true, groupId, "");
    }
}
