/*
 * Home screen view contract; its nested presenter adds nothing to the base presenter contract.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;

public interface HomeView extends BaseView {
	interface Presenter extends BasePresenter<HomeView> {

	}
}
