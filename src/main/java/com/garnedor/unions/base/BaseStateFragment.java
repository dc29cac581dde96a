/*
 * Adds loading, empty and error screens to a fragment: initEventAndData wraps view_main in a
 * StateViews, the four state callbacks switch it, and taps on the empty or retry views reach
 * onErrorOrEmptyRetry.
 */
package com.garnedor.unions.base;

import android.support.annotation.StringRes;

import com.garnedor.unions.R;

/**
 * 带加载、空、错误状态的Fragment，布局须有一个id为view_main的主视图（不能是根布局）。
 * 子类的initEventAndData须先调用super.initEventAndData()
 */
public abstract class BaseStateFragment<T extends BasePresenter> extends BaseFragment<T> {

    private StateViews stateViews;

    @Override
    protected void initEventAndData() {
        // view_main is looked up inside mView rather than in the activity, so it must be in this
        // fragment's own layout; until this runs, stateViews is null and state calls would throw.
        stateViews = new StateViews(mView.findViewById(R.id.view_main), this::onErrorOrEmptyRetry);
    }

    /**
     * 点击错误页的重试（isError为true）或空页面（false）
     */
    protected abstract void onErrorOrEmptyRetry(boolean isError);

    protected void setEmptyResourceMsg(@StringRes int resId) {
        stateViews.setEmptyMsg(resId);
    }

    @Override
    public void stateEmpty() {
        stateViews.show(StateViews.EMPTY);
    }

    @Override
    public void stateLoading() {
        stateViews.show(StateViews.LOADING);
    }

    @Override
    public void stateError() {
        stateViews.show(StateViews.ERROR);
    }

    @Override
    public void stateMain() {
        stateViews.show(StateViews.MAIN);
    }
}
