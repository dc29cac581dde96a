/*
 * Base for MVP fragments. onAttach runs the subclass injection once the host activity is known,
 * onViewCreated attaches the presenter, and onDestroyView detaches it before the view goes away,
 * so the presenter holds this fragment only while it has a view. Toasts, errors, night mode and
 * the login check are passed to the host activity, which must implement BaseView, and the state
 * callbacks are empty here.
 */
package com.garnedor.unions.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.garnedor.unions.app.App;
import com.garnedor.unions.dagger.component.DaggerFragmentComponent;
import com.garnedor.unions.dagger.component.FragmentComponent;
import com.garnedor.unions.dagger.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP模式的Fragment基类。attach后注入，视图创建后关联Presenter，视图销毁时解绑；
 * 提示类方法交给宿主Activity（BaseActivity）
 */
public abstract class BaseFragment<T extends BasePresenter> extends BaseSimpleFragment implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Builds a new component with a new FragmentModule on each call, so FragmentScope bindings are
     * shared only within that component.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract void initInject();

    private BaseView host() {
        // Throws ClassCastException if the host activity does not implement BaseView.
        return (BaseView) activity;
    }

    @Override
    public void showToast(@StringRes int resId) {
        host().showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        host().showToast(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        host().showErrorMsg(msg);
    }

    @Override
    public void useNightMode(boolean useNightMode) {
        host().useNightMode(useNightMode);
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateLoading() {
    }

    @Override
    public void stateError() {
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void checkLoginState(boolean isLogin, boolean isAuthorized) {
        host().checkLoginState(isLogin, isAuthorized);
    }
}
