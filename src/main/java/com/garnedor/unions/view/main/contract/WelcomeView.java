/*
 * Welcome screen contract: the presenter reads user data and the view jumps to either the main or
 * the login screen.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface WelcomeView extends BaseView {
	void jumpMain();

	void jumpLogin();

	interface Presenter extends BasePresenter<WelcomeView> {
		void getUserData();
	}
}
