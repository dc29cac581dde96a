/*
 * Base for MVP screens. onCreate sets the subclass layout, binds views and registers the activity
 * with App. It then lets the subclass inject its presenter and ToastUtils, attaches the presenter,
 * and only after that runs the subclass setup; onDestroy undoes these steps in reverse. Toasts,
 * snackbar errors, night mode and the login check are handled here for presenters that talk to the
 * BaseView, while the four state callbacks do nothing and are left for subclasses such as
 * BaseStateActivity.
 */
package com.garnedor.unions.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;
import com.garnedor.unions.dagger.component.ActivityComponent;
import com.garnedor.unions.dagger.component.DaggerActivityComponent;
import com.garnedor.unions.dagger.module.ActivityModule;
import com.garnedor.unions.utils.SnackBarUtil;
import com.garnedor.unions.utils.ToastUtils;
import com.garnedor.unions.view.main.activity.LoginActivity;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * MVP模式的Activity基类：设置布局、绑定控件、注入并关联Presenter
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BaseView {

    /**
     * Set only by the subclass's initInject, which runs before attachView in onCreate; if it
     * leaves this null, that call throws.
     */
    @Inject
    protected T mPresenter;
    @Inject
    protected ToastUtils toastUtils;
    private Unbinder mUnBinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views to bind already exist.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        // Injection comes before attachView and initEventAndData, so both already see the
        // presenter and ToastUtils.
        initInject();
        mPresenter.attachView(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so it stops using this view before the views are
        // unbound and the activity is torn down.
        mPresenter.detachView();
        App.getInstance().removeActivity(this);
        mUnBinder.unbind();
        super.onDestroy();
    }

    /**
     * Each call builds a new component with a new ActivityModule, so ActivityScope bindings are
     * shared only within the component that one call returns.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    @Override
    public void showToast(@StringRes int resId) {
        toastUtils.shortShow(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        toastUtils.shortShow(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        SnackBarUtil.show(findViewById(android.R.id.content), msg);
    }

    @Override
    public void useNightMode(boolean useNightMode) {
        // recreate restarts this activity so it is redrawn under the new default mode.
        AppCompatDelegate.setDefaultNightMode(useNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        recreate();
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

    /**
     * 未登录：弹窗提示，确认后去登录；已登录但验证失败（token错误）：直接打开登录页
     */
    @Override
    public void checkLoginState(boolean isLogin, boolean isAuthorized) {
        // Example: isLogin false shows a dialog with cancel on the left, no middle button and
        // go-login on the right, and only the right button opens LoginActivity. isLogin true with
        // isAuthorized false opens LoginActivity at once with true as its first flag. Both true
        // does nothing.
        if (!isLogin) {
            BaseAlertFragment.newInstance(getString(R.string.alert_tip_title), getString(R.string.tip_not_login),
                    getString(R.string.alert_cancel), null, getString(R.string.go_login))
                    .setOnAlertClickListener(button -> {
                        if (button == BaseAlertFragment.BUTTON_RIGHT) {
                            LoginActivity.start(this, false, false);
                        }
                    })
                    .show(getSupportFragmentManager(), BaseAlertFragment.TAG);
        } else if (!isAuthorized) {
            LoginActivity.start(this, true, false);
        }
    }
}
