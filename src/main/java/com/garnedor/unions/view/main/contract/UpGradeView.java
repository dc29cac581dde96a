/*
 * Upgrade screen contract: the presenter observes download progress and forwards each download
 * event to the view.
 */
package com.garnedor.unions.view.main.contract;

import com.garnedor.unions.base.BasePresenter;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.event.DownloadEvent;

public interface UpGradeView extends BaseView {
	void downLoadState(DownloadEvent event);

	interface Presenter extends BasePresenter<UpGradeView> {
		void observerDownLoadProgress();
	}
}
