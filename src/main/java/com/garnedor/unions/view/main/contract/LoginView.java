/*
 * Login screen contract: the presenter signs out, requests an SMS code for a number and logs in
 * with number and code, while the view gets code timing updates and a jump to the main screen.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface LoginView extends BaseView {
	void jumpMain();

	void codeTiming(Long second, boolean timing, boolean over);

	interface Presenter extends BasePresenter<LoginView> {
		void outLogin();

		void onGetSmsCode(String num);

		void onRequestLogin(String num, String code);
	}
}
