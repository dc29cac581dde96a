/*
 * Organization list contract: the presenter fetches organizations and hands the result to the
 * view's bindData.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.main.OrganizationBean;

import java.util.ArrayList;

public interface OrganizationView extends BaseView {
	void bindData(ArrayList<OrganizationBean> list);

	interface Presenter extends BasePresenter<OrganizationView> {
		/**
		 * OrganizationFragment passes true from pull-to-refresh and false for its first load and
		 * retries.
		 */
		void getOrganization(boolean refresh);
	}
}
