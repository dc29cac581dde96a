/*
 * Recent conversations contract. RecentMessageFragment registers every observer at init, calls
 * getRecentMessageList to fill the list, and unregisters the boolean-flagged observers when its
 * view is destroyed. The presenter turns chat-service events into the on... callbacks, which the
 * view forwards to its adapter.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface RecentMessageView extends BaseView {
	interface Presenter extends BasePresenter<RecentMessageView> {

		/**
		 * Takes no flag; RecentMessageFragment calls it once and never unregisters it.
		 */
		void registerUserLoginObserver();

		/**
		 * Each register method with a flag is called with true during fragment init and with false
		 * in onDestroyView.
		 */
		void registerRecentObserver(boolean register);

		void registerMessageObserver(boolean register);

		void registerUserInfoObserver(boolean register);

		void registerTeamInfoObserver(boolean register);

		void registerTeamMemberObserver(boolean register);

		void registerMessageStatusObserver(boolean register);

		void registerMessageDeleteObserver(boolean register);

		void getRecentMessageList();

		/**
		 * A completed deletion comes back to the view through onRecentMessageDeleted.
		 */
		void deleteRecentMessage(RecentContact recent);

		void stickRecentMessage(RecentContact recent);

		/**
		 * Called while the page is visible and paired with exitRecentPage when it is hidden.
		 */
		void enterRecentPage();

		void exitRecentPage();
	}

	/**
	 * Receives the full list; null or an empty list makes the fragment show its empty state.
	 */
	void bindData(List<RecentContact> list);

	void onRecentMessageChanged(List<RecentContact> recents);

	void onMessageReceived(List<IMMessage> messages);

	void onUserInfoChanged(List<String> accounts);

	void onTeamInfoChanged(List<Team> teams);

	void onTeamMemberChanged(List<TeamMember> members);

	void onMessageStatusChanged(IMMessage message);

	void onRecentMessageDeleted(RecentContact recent);

	/**
	 * The fragment reacts by clearing its list and fetching it again.
	 */
	void onUserChanged();
}
