/*
 * Shows the welcome screen while the presenter loads user data, then moves on to the main or login
 * screen. After injection fills mPresenter, initEventAndData starts the data request and a slow
 * zoom on the background. The WelcomeView methods jumpMain and jumpLogin each open the next screen
 * and finish this one.
 */
package com.garnedor.unions.view.main.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseActivity;
import com.garnedor.unions.presenter.main.WelcomePresenter;
import com.garnedor.unions.view.main.contract.WelcomeView;

/**
 * 欢迎页面
 * <p>
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements
        WelcomeView {

    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        mPresenter.getUserData();
        // Zooms the background to 112% over 2000 ms with no delay, running alongside the data
        // request rather than waiting for it.
        ivWelcomeBg.animate()
                .scaleX(1.12f)
                .scaleY(1.12f)
                .setDuration(2000)
                .setStartDelay(0)
                .start();

    }


    @Override
    public void jumpMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing here keeps the welcome screen off the back stack, so Back from the next screen
        // does not return to it.
        finish();
    }

    @Override
    public void jumpLogin() {
        LoginActivity.start(this,false,false);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }


}
