/*
 * Shows an organization's members as a grid of four cells per row inside a SmartRefreshLayout that
 * supports pull-to-refresh and load-more. initEventAndData sets up the adapter, grid and
 * listeners, then asks the presenter for the first page. The presenter answers through bindData,
 * which either appends a page or replaces the list and then stops the matching spinner. The two
 * flags passed to getOrganizationMembers say what started the request: (false, false) is the first
 * load or a retry, (false, true) is a pull refresh, and (true, false) is load-more. Tapping a
 * member opens PersonalInfoActivity with that member's id.
 */
package com.garnedor.unions.view.organization.activity;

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
import com.garnedor.unions.module.bean.organization.OrganizationMemberBean;
import com.garnedor.unions.presenter.organization.OrganizationMemberPresenter;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.organization.adapter.OrganizationMemberAdapter;
import com.garnedor.unions.view.organization.contract.OrganizationMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class OrganizationMemberActivity extends BaseStateActivity<OrganizationMemberPresenter>
        implements OrganizationMemberView, OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.organization_member_rv)
    RecyclerView organizationMemberRv;
    @BindView(R.id.view_main)
    SmartRefreshLayout organizationMemberSrl;

    /**
     * Created in initEventAndData; bindData either appends to its data or replaces it.
     */
    private OrganizationMemberAdapter memberAdapter;

    /**
     * The intent carries no extras, so every caller gets the same member list.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OrganizationMemberActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_organization_member;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and toastUtils, which OrganizationMemberActivity_MembersInjector sets
        // from its providers.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        titleBarTv.setText(R.string.all_member);
        memberAdapter = new OrganizationMemberAdapter();
        organizationMemberRv.setAdapter(memberAdapter);
        // Returning false stops the grid from scrolling vertically by itself. With 4 columns, 10
        // members fill 3 rows (4, 4, 2).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        organizationMemberRv.setLayoutManager(layoutManager);

        organizationMemberSrl.setEnableLoadMore(true);
        // One listener receives both onRefresh and onLoadMore.
        organizationMemberSrl.setOnRefreshLoadMoreListener(this);
        //overscroll不显示
        organizationMemberRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        memberAdapter.setPersonalClickListener(
                memberId -> PersonalInfoActivity.start(this, memberId));
        // Starts the first page with both flags false, so bindData will replace the list.
        mPresenter.getOrganizationMembers(false, false);
    }

    @Override
    public void onErrorOrEmptyRetry(boolean isError) {
        // Retry from the error or empty state repeats the first load, whatever isError says.
        mPresenter.getOrganizationMembers(false, false);
    }

    @OnClick(R.id.title_bar_back_ll)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getOrganizationMembers(false, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getOrganizationMembers(true, false);
    }

    @Override
    public void bindData(boolean isLoadMore, ArrayList<OrganizationMemberBean> beanArrayList) {
        // A null list stops both spinners and leaves the adapter's current members on screen.
        if (beanArrayList == null) {
            organizationMemberSrl.finishLoadMore();
            organizationMemberSrl.finishRefresh();
            return;
        }

        if (isLoadMore) {
            // A non-empty page is appended. An empty page means there is nothing further, and the
            // footer then blocks more load-more calls. For example, pages of 20, 20 and 0 leave 40
            // members shown.
            if (beanArrayList.size() > 0) {
                organizationMemberSrl.finishLoadMore();
                memberAdapter.addData(beanArrayList);
            } else {
                //没有更多数据了
                organizationMemberSrl.finishLoadMoreWithNoMoreData();

            }
        } else {
            // Replacing the list clears the no-more-data flag, so load-more works again after a
            // refresh.
            memberAdapter.setNewData(beanArrayList);
            organizationMemberSrl.setNoMoreData(false);
            organizationMemberSrl.finishRefresh();
        }
    }
}
