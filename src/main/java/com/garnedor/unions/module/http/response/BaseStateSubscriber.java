/*
 * Subscribes to requests whose outcome drives a screen's state. With showState true, onStart shows
 * loading, onNext shows the main view before onSuccess, and onError shows the error view. On any
 * error the message from handleException is shown. A SESSION_INVALID code also makes the view
 * check the login state, and onFailed runs last.
 */
package com.garnedor.unions.module.http.response;

import android.text.TextUtils;

import com.garnedor.unions.app.App;
import com.garnedor.unions.base.BaseView;
import com.garnedor.unions.module.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 网络请求订阅者：showState为true时开始显示加载、有数据显示主界面、失败显示错误；
 * 失败时提示错误信息并回调onFailed；会话被拒时让界面检查登录状态。
 */
public abstract class BaseStateSubscriber<T> extends ResourceSubscriber<T> {

    private final BaseView mView;
    /**
     * LoginPresenter passes false for sending the SMS code and for login, so those calls never
     * swap the screen for loading or error views.
     */
    private final boolean showState;

    public BaseStateSubscriber(BaseView view) {
        this(view, true);
    }

    public BaseStateSubscriber(BaseView view, boolean showState) {
        this.mView = view;
        this.showState = showState;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(ApiException.ResponseException e);

    @Override
    protected void onStart() {
        // super.onStart() requests all items from upstream; the loading state is set right after.
        super.onStart();
        if (showState) {
            mView.stateLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (showState) {
            mView.stateMain();
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        ApiException.ResponseException e = ApiException.handleException(t);
        if (showState) {
            mView.stateError();
        }
        mView.showErrorMsg(e.getMessage());
        if (e.getCode() == ApiException.SESSION_INVALID) {
            // 有token却被拒：token失效；没有token：未登录
            mView.checkLoginState(!TextUtils.isEmpty(App.getAppComponent().getDataManager().getToken()), false);
        }
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }
}
