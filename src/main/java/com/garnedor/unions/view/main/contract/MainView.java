/*
 * Main screen contract. The presenter checks the server version, X5 and login state, permissions,
 * and badge and online observers. The view shows an upgrade prompt, badge count changes, a
 * permission request and a selected item.
 */
package com.garnedor.unions.view.main.contract;

import android.support.v4.app.FragmentActivity;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface MainView extends BaseView {
	void showUpGrade(String version, String downloadUrl, String detail, boolean isForce);

	void onBadgeCountChange(int count);

	void showPermissionRequest();

	void selectItem(int index);

	interface Presenter extends BasePresenter<MainView> {
		/**
		 * The caller's version code is what the presenter compares with the server version.
		 */
		void checkServerVersion(int versionCode);

		boolean checkX5State();

		void registerLoginObserver();

		void initBadgeShow();

		void registerBadgeObserver(boolean register);

		void registerOnlineObserver(boolean register);

		boolean checkLoginState();

		void requestPermission(FragmentActivity activity);
	}
}
