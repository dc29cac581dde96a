/*
 * Recent conversations tab. Init sets up the list and adapter callbacks, registers the presenter's
 * observers and requests the list. The presenter then calls the view methods, which update the
 * adapter and switch between the empty and main states. Visibility changes are reported through
 * enterRecentPage and exitRecentPage, and the flagged observers are unregistered in onDestroyView.
 */
package com.garnedor.unions.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseStateFragment;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.event.BadgeCountEvent;
import com.garnedor.unions.nim.session.SessionHelper;
import com.garnedor.unions.presenter.main.RecentMessagePresenter;
import com.garnedor.unions.view.main.adapter.RecentMessageAdapter;
import com.garnedor.unions.view.main.contract.RecentMessageView;
import com.garnedor.unions.widget.ListViewDecoration;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class RecentMessageFragment extends BaseStateFragment<RecentMessagePresenter>
		implements RecentMessageView {
	@BindView(R.id.title_bar_back_ll)
	LinearLayout titleBarBackLl;
	@BindView(R.id.title_bar_tv)
	TextView titleBarTv;
	@BindView(R.id.recent_message_rv)
	RecyclerView recentMessageRv;

	/**
	 * Built in initEventAndData; every view callback below assumes it exists.
	 */
	private RecentMessageAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_message;
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected void initEventAndData() {
		// The base setup comes first, so the bound views exist for the code below.
		super.initEventAndData();
		titleBarBackLl.setVisibility(View.GONE);
		titleBarTv.setText(R.string.title_message);
		// Text for the empty state that bindData and the change callbacks switch to.
		setEmptyResourceMsg(R.string.empty_recent_message);

		recentMessageRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		recentMessageRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Each list item is separated by a divider in the given ARGB color.
		recentMessageRv.addItemDecoration(new ListViewDecoration(activity, "#FFEAEAEB"));

		adapter = new RecentMessageAdapter();
		recentMessageRv.setAdapter(adapter);

		// Listeners go on after the adapter exists and before any data arrives.
		initAdapterEvent();

		// Observers are registered before the first fetch, so changes during the fetch are not
		// missed.
		registerObserver();

		mPresenter.getRecentMessageList();
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// Tells the presenter this page is on screen; it is paired with exitRecentPage in
		// onSupportInvisible.
		mPresenter.enterRecentPage();
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Ends the visible period that onSupportVisible began.
		mPresenter.exitRecentPage();
	}

	@Override
	protected void onErrorOrEmptyRetry(boolean isError) {
		if (isError) mPresenter.getRecentMessageList();
	}

	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
	}

	private void registerObserver() {
		// The login observer has no flag and is not unregistered in onDestroyView.
		mPresenter.registerUserLoginObserver();
		mPresenter.registerRecentObserver(true);
		mPresenter.registerMessageObserver(true);
		mPresenter.registerUserInfoObserver(true);
		mPresenter.registerTeamInfoObserver(true);
		mPresenter.registerTeamMemberObserver(true);
		mPresenter.registerMessageStatusObserver(true);
		mPresenter.registerMessageDeleteObserver(true);
	}

	private void initAdapterEvent() {
		// Team and P2P sessions open their chat screens; any other session type does nothing.
		adapter.setMessageItemClickListener((sessionType, sessionId) -> {
			if (sessionType == SessionTypeEnum.Team) {
				SessionHelper.startTeamSession(activity, sessionId);
			} else if (sessionType == SessionTypeEnum.P2P) {
				SessionHelper.startP2PSession(activity, sessionId);
			}
		});

		// The presenter deletes the contact, and the result returns through
		// onRecentMessageDeleted.
		adapter.setDelClickListener(contact -> mPresenter.deleteRecentMessage(contact));

		// A long press asks the presenter to stick the contact.
		adapter.setLongClickListener(mPresenter::stickRecentMessage);

		// A count of 0 or less shows the plain title. A count of 3 fills the message_num format
		// with 3.
		adapter.setCountChangeListener(count -> {
			if (count <= 0) titleBarTv.setText(R.string.title_message);
			else titleBarTv.setText(String.format(getString(R.string.message_num), count));
		});
	}

	@Override
	public void bindData(List<RecentContact> list) {
		if (list == null || list.size() <= 0) stateEmpty();
		adapter.setNewData(list);
		adapter.refreshMessages(true);
	}

	@Override
	public void onRecentMessageChanged(List<RecentContact> recents) {
		adapter.refreshRecentContentList(recents);
		if (adapter.getData().size() > 0) {
			stateMain();
		} else stateEmpty();

	}

	@Override
	public void onMessageReceived(List<IMMessage> messages) {
		adapter.onMessageReceived(messages);
	}

	@Override
	public void onUserInfoChanged(List<String> accounts) {
		adapter.refreshMessages(false);
	}

	@Override
	public void onTeamInfoChanged(List<Team> teams) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onTeamMemberChanged(List<TeamMember> members) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessageStatusChanged(IMMessage message) {
		// Only the rows that match this message are updated.
		adapter.refreshByMessage(message);
	}

	@Override
	public void onRecentMessageDeleted(RecentContact recent) {
		adapter.refreshByContent(recent);
		if (adapter.getData().size() <= 0) stateEmpty();
		RxBus.getDefault().post(new BadgeCountEvent());
	}

	@Override
	public void onUserChanged() {
		adapter.getData().clear();
		mPresenter.getRecentMessageList();
	}

	@Override
	public void onDestroyView() {
		mPresenter.registerRecentObserver(false);
		mPresenter.registerMessageObserver(false);
		mPresenter.registerUserInfoObserver(false);
		mPresenter.registerTeamInfoObserver(false);
		mPresenter.registerTeamMemberObserver(false);
		mPresenter.registerMessageStatusObserver(false);
		mPresenter.registerMessageDeleteObserver(false);
		super.onDestroyView();
	}
}
