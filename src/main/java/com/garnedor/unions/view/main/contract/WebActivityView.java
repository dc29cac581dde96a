/*
 * Web activity view contract, with no presenter methods beyond the base presenter ones.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface WebActivityView extends BaseView {
	interface Presenter extends BasePresenter<WebActivityView> {

	}
}
