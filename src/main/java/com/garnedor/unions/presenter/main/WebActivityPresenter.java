/*
 * Presenter for the web activity that only stores the injected DataManager; all other behaviour
 * comes from RxPresenter.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.view.main.contract.WebActivityView;

import javax.inject.Inject;

public class WebActivityPresenter extends RxPresenter<WebActivityView> implements WebActivityView.Presenter {

    private DataManager mDataManager;

    @Inject
    public WebActivityPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
