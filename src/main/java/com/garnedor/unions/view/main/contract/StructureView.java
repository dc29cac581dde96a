/*
 * Structure list contract: the presenter fetches structure entries and the view binds the
 * resulting list.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.bean.main.StructureBean;

import java.util.ArrayList;

public interface StructureView extends BaseView {
	void bindData(ArrayList<StructureBean> list);

	interface Presenter extends BasePresenter<StructureView> {
		/**
		 * The flag tells a pull-to-refresh apart from a plain load.
		 */
		void getStructureList(boolean refresh);
	}
}
