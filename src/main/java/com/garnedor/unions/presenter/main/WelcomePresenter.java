/*
 * Runs the welcome screen delay: getUserData starts a one-shot timer, and when it fires on the
 * schedulers set by RxUtil the view is told to jump to the main screen. The timer is added to the
 * presenter's subscriptions, and the injected DataManager is stored but not read here.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.contract.WelcomeView;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<WelcomeView> implements WelcomeView.Presenter {
    private DataManager mDataManager;

    /**
     * Delay in milliseconds, so 3000 gives a three-second wait before jumpMain.
     */
    private static final int COUNT_DOWN_TIME = 3000;


    @Inject
    public WelcomePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getUserData() {
        startCountDown();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        addSubscribe(Flowable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aLong -> mView.jumpMain()));
    }

}
