/*
 * Personal info contract: the presenter loads a person's details and the view binds six text
 * fields and can hide its bottom area.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface PersonalInfoView extends BaseView {
	void bindInfo(String realName, String photo, String phone, String email, String industry, String introduction);

	void hideBottom();

	interface Presenter extends BasePresenter<PersonalInfoView> {
		/**
		 * Both the caller's origin and the person id are passed through to the presenter.
		 */
		void getPersonalInfo(int whereFrom, String personId);

		boolean checkLoginState();
	}
}
