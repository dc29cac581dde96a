/*
 * Organization tab showing organizations in a four-column grid with pull-to-refresh. Init wires
 * the list and the title, then asks the presenter for the first load. The presenter's result comes
 * back through bindData, which ends any refresh and replaces the adapter data. Refresh passes true
 * to getOrganization, while the first load and retries pass false.
 */
package com.garnedor.unions.view.main.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseStateFragment;
import com.garnedor.unions.module.bean.main.OrganizationBean;
import com.garnedor.unions.presenter.main.OrganizationPresenter;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.main.adapter.OrganizationAdapter;
import com.garnedor.unions.view.main.contract.OrganizationView;
import com.garnedor.unions.view.organization.activity.OrganizationMemberActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class OrganizationFragment extends BaseStateFragment<OrganizationPresenter>
		implements OrganizationView, OnRefreshListener {

	@BindView(R.id.title_bar_back_ll)
	LinearLayout titleBarBackLl;
	@BindView(R.id.title_bar_tv)
	TextView titleBarTv;
	@BindView(R.id.view_main)
	SmartRefreshLayout organizationSrl;

	@BindView(R.id.organization_rv)
	RecyclerView organizationRv;

	/**
	 * Created in initRv and replaced wholesale by bindData.
	 */
	OrganizationAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_organization;
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initEventAndData() {
		// The base setup runs first, before the bound views are used.
		super.initEventAndData();
		initRv();
		titleBarTv.setText(R.string.title_organization);
		titleBarBackLl.setVisibility(View.GONE);
		// The all-members entry is looked up from the root view rather than a bound field.
		mView.findViewById(R.id.organization_all_member_tv).setOnClickListener(v -> OrganizationMemberActivity.start(activity));
		mPresenter.getOrganization(false);
	}

	@Override
	protected void onErrorOrEmptyRetry(boolean isError) {
		mPresenter.getOrganization(false);
	}

	private void initRv() {
		adapter = new OrganizationAdapter();
		// Four columns; for example, nine organizations take three rows: 4, 4 and 1.
		GridLayoutManager manager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
		organizationRv.setLayoutManager(manager);
		organizationRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Only pull-down refresh is enabled; the whole list arrives in one call.
		organizationSrl.setEnableLoadMore(false);
		organizationSrl.setOnRefreshListener(this);
		organizationRv.setAdapter(adapter);
		// Tapping an organization opens the personal info screen for the id the adapter reports.
		adapter.setPersonalClickListener(personalId -> {
			PersonalInfoActivity.start(activity, personalId);
		});
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		mPresenter.getOrganization(true);
	}

	@Override
	public void bindData(ArrayList<OrganizationBean> list) {
		// Stopping the refresh animation does no harm on a first load, when none is running.
		organizationSrl.finishRefresh();
		adapter.setNewData(list);
	}
}
