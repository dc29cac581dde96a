/*
 * Runs phone-and-code login. onGetSmsCode asks the server for a code and on success starts a
 * 60-second countdown pushed to the view each second. onRequestLogin sends the number and code,
 * then loginNim logs in to the IM SDK with the returned NetEase id and token. Only after that does
 * it store the account fields, post LoginEvent and open the main screen. outLogin clears the
 * stored account state and ends the IM session.
 */
package com.garnedor.unions.presenter.main;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.base.RxPresenter;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.bean.main.SmsCodeLoginBean;
import com.garnedor.unions.module.event.LoginEvent;
import com.garnedor.unions.module.http.exception.ApiException;
import com.garnedor.unions.module.http.response.BaseStateSubscriber;
import com.garnedor.unions.nim.NimCache;
import com.garnedor.unions.nim.config.NimPreferences;
import com.garnedor.unions.utils.RxUtil;
import com.garnedor.unions.view.main.contract.LoginView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginView> implements LoginView.Presenter {

    // 验证码倒计时秒数
    private static final int CODE_TIMING = 60;

    private DataManager mDataManager;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * 清除本地账号信息并退出云信
     */
    @Override
    public void outLogin() {
        // Local account values, the SDK session, the saved IM credentials and the cached account
        // are all cleared, so the next start finds no IM credentials to log in with automatically.
        mDataManager.clear();
        NIMClient.getService(AuthService.class).logout();
        NimPreferences.clear();
        NimCache.setAccount(null);
    }

    @Override
    public void onGetSmsCode(String num) {
        // showState is false, so sending the code leaves the screen state alone and an error only
        // shows its message.
        addSubscribe(mDataManager.getSmsCode(num)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseStateSubscriber<ArrayList>(mView, false) {
                    @Override
                    public void onSuccess(ArrayList list) {
                        startCodeTiming();
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                }));
    }

    /**
     * 每秒回调剩余秒数，从60到0，最后一次over为true
     */
    private void startCodeTiming() {
        // intervalRange(0, 61, 0, 1s) emits 0 to 60 starting at once; mapped to 60 - i, the view
        // gets 60, 59, down to 0. The second flag is true while time remains and the third only on
        // the last tick.
        addSubscribe(Flowable.intervalRange(0, CODE_TIMING + 1, 0, 1, TimeUnit.SECONDS)
                .map(i -> CODE_TIMING - i)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(second -> mView.codeTiming(second, second > 0, second == 0)));
    }

    @Override
    public void onRequestLogin(String num, String code) {
        // Also without screen states; loginNim runs only when the server accepted the code, since
        // a failing code ends in onError.
        addSubscribe(mDataManager.loginByCode(num, code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseStateSubscriber<SmsCodeLoginBean>(mView, false) {
                    @Override
                    public void onSuccess(SmsCodeLoginBean bean) {
                        loginNim(bean);
                    }

                    @Override
                    public void onFailed(ApiException.ResponseException e) {

                    }
                }));
    }

    /**
     * 云信登录成功后才保存账号信息，失败时不留下半登录状态
     */
    private void loginNim(SmsCodeLoginBean bean) {
        String account = bean.getNeteaseId();
        String token = bean.getNeteaseToken();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallbackWrapper<LoginInfo>() {
                    @Override
                    public void onResult(int code, LoginInfo result, Throwable exception) {
                        // The SDK answers asynchronously; if the view has been detached by then,
                        // the method returns and nothing is saved.
                        if (mView == null) {
                            return;
                        }
                        // 200 is the SDK's success code; any other result leaves local storage
                        // untouched and only shows a message.
                        if (code != 200) {
                            mView.showErrorMsg(App.getInstance().getString(R.string.tip_im_login_failed));
                            return;
                        }
                        mDataManager.setId(bean.getAccountId());
                        mDataManager.setToken(bean.getSession());
                        mDataManager.setNimId(account);
                        mDataManager.setNimToken(token);
                        mDataManager.setNickName(bean.getAccountName());
                        mDataManager.setPhoneNum(bean.getAccountPhoneNumber());
                        NimPreferences.saveUserAccount(account);
                        NimPreferences.saveUserToken(token);
                        // The cached account is lower-cased, while both preference stores keep the
                        // account as the server sent it.
                        NimCache.setAccount(account.toLowerCase());
                        // MainPresenter listens for LoginEvent and refreshes the unread badge.
                        RxBus.getDefault().post(new LoginEvent());
                        mView.jumpMain();
                    }
                });
    }
}
