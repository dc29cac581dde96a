/*
 * Login screen for a phone number and an SMS code. start() may put a reason code in the intent;
 * initEventAndData reads it into state, logs the old session out and shows a tip. That state later
 * decides whether back opens MainActivity or only finishes. Clicks check input lengths before
 * handing input to the presenter, which answers through jumpMain and codeTiming. KeyboardWatcher
 * callbacks shrink the logo while the keyboard is up and grow it back afterwards, and the watcher
 * is destroyed in onDestroy.
 */
package com.garnedor.unions.view.main.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseActivity;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.event.LoginOutEvent;
import com.garnedor.unions.presenter.main.LoginPresenter;
import com.garnedor.unions.utils.DensityUtils;
import com.garnedor.unions.view.main.contract.LoginView;
import com.garnedor.unions.widget.KeyboardWatcher;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, KeyboardWatcher.OnKeyboardToggleListener {

    /**
     * Intent extra key; its int value is 0 or 1, and it is absent when the user came here without
     * being forced out.
     */
    public static final String IS_ERROR_OR_OTHER_LOGIN = "is_error_or_other_login";
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.sms_get_tv)
    TextView smsGetTv;
    @BindView(R.id.code_sign_in_bt)
    Button codeSignInBt;
    @BindView(R.id.tip_other_login_tv)
    TextView tipOtherLoginTv;
    @BindView(R.id.login_iv)
    ImageView loginIv;
    @BindView(R.id.login_bottom_iv)
    ImageView loginBottomIv;
    @BindView(R.id.not_login_2_tv)
    TextView notLogin2Tv;
    private KeyboardWatcher keyboardWatcher;
    //上轮的状态，0代表从token错误过来的，1代表因为异地登录过来的
    private int state = -1;
    /**
     * The first keyboard show and the first close skip the logo animation. Only later events
     * resize it.
     */
    private boolean isFirstShow = true;
    private boolean isFirstClose = true;

    /**
     * If both flags are true, isErrorLogin wins and 0 is stored. With both false no extra is put,
     * and initLoginState reads -1.
     */
    public static void start(Context context, boolean isErrorLogin, boolean isOtherLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isErrorLogin || isOtherLogin) {
            //1代表因为异地登录过来的
            intent.putExtra(IS_ERROR_OR_OTHER_LOGIN, isErrorLogin ? 0 : 1);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressedSupport() {
        //未登录跳过登录
        if (state >= 0) {
            jumpMain();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Uses mPresenter and the bound tip view, so injection and view binding must already have
        // run when initEventAndData is called.
        initLoginState();
        getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(this);

        // The keyboard's done action, or Enter reported as IME_NULL, submits straight away; unlike
        // the sign-in button, no length check runs on this path.
        smsCodeEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                mPresenter.onRequestLogin(phoneNumEt.getText().toString(), smsCodeEt.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void initLoginState() {
        if (getIntent() != null) {
            // -1 is the default when the extra is missing; any value other than 0 or 1 leaves the
            // tip hidden.
            state = getIntent().getIntExtra(IS_ERROR_OR_OTHER_LOGIN, -1);
            if (state == 0) {
                loginOut();
                tipOtherLoginTv.setText(R.string.tip_login_error);
                tipOtherLoginTv.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                loginOut();
                tipOtherLoginTv.setText(R.string.tip_other_login);
                tipOtherLoginTv.setVisibility(View.VISIBLE);
            }
        }
    }

    //防止状态错乱，来清空之前残留的数据
    private void loginOut() {
        // Clears the session through the presenter, then posts a LoginOutEvent with item 0
        // selected for RxBus subscribers.
        mPresenter.outLogin();
        RxBus.getDefault().post(new LoginOutEvent().setSelectedCurrentItem(0));
    }

    @Override
    public void jumpMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void codeTiming(Long second, boolean timing, boolean over) {
        // The countdown text is always set first. timing disables the view. over re-enables it and
        // replaces the countdown text, so codeTiming(0, false, true) ends on the "get code"
        // string.
        smsGetTv.setText(String.format(getString(R.string.sms_code_timing), second));
        if (timing) {
            smsGetTv.setEnabled(false);
        }
        if (over) {
            smsGetTv.setEnabled(true);
            smsGetTv.setText(getString(R.string.get_sms_code));
        }
    }

    @OnClick({R.id.sms_get_tv, R.id.code_sign_in_bt, R.id.not_login_2_tv, R.id.login_rl, R.id.not_login_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_sign_in_bt:
                // The phone number must be exactly 11 characters and then the code exactly 4; the
                // first failure shows its own message and stops the login.
                if (checkOutTextLength(phoneNumEt.getText().toString(), false)) {
                    if (checkOutTextLength(smsCodeEt.getText().toString(), true)) {
                        mPresenter.onRequestLogin(phoneNumEt.getText().toString(), smsCodeEt.getText().toString());
                    }
                }
                break;
            case R.id.login_rl:
                // A tap on the background hides the keyboard, using the tapped view's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.not_login_2_tv:
            case R.id.not_login_tv:
                onBackPressedSupport();
                break;
            case R.id.sms_get_tv:
                if (checkOutTextLength(phoneNumEt.getText().toString(), false)) {
                    mPresenter.onGetSmsCode(phoneNumEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private boolean checkOutTextLength(String msg, boolean code) {
        // code selects the expected length: 4 for the SMS code, otherwise 11 for the phone. Only
        // the length is checked, so "1380000" (7 characters) fails and shows the phone-number
        // error.
        boolean result = msg.length() == 11;
        if (code) {
            result = msg.length() == 4;
        }
        if (!result) {
            showErrorMsg(code ? getResources().getString(R.string.tip_error_code) : getResources().getString(R.string.tip_error_phone_num));
        }
        return result;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        // The bottom views are hidden on every show, including the first one, which skips the
        // animation.
        loginBottomIv.setVisibility(View.GONE);
        notLogin2Tv.setVisibility(View.GONE);
        if (isFirstShow) {
            isFirstShow = false;
        } else {
            // Over 250 ms the scale goes from 1 to 0.5. Each frame sets the width to 116·v dp, the
            // height to 118·v dp and the top margin to 20·v dp, so at 0.5 the logo is 58×59 dp
            // with a 10 dp margin.
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.5f);
            animator.setDuration(250);
            animator.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) loginIv.getLayoutParams();
                ivParams.width = DensityUtils.dip2px(this, 116 * value);
                ivParams.height = DensityUtils.dip2px(this, 118 * value);
                ivParams.topMargin = DensityUtils.dip2px(this, 20 * value);
                loginIv.setLayoutParams(ivParams);
            });
            animator.start();
        }
    }

    @Override
    public void onKeyboardClosed() {
        // The first close event changes nothing. Later ones show the bottom views again and grow
        // the logo from half to full size, the reverse of onKeyboardShown.
        if (isFirstClose) {
            isFirstClose = false;
        } else {
            notLogin2Tv.setVisibility(View.VISIBLE);
            loginBottomIv.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1);
            animator.setDuration(250);
            animator.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) loginIv.getLayoutParams();
                ivParams.width = DensityUtils.dip2px(this, 116 * value);
                ivParams.height = DensityUtils.dip2px(this, 118 * value);
                ivParams.topMargin = DensityUtils.dip2px(this, 20 * value);
                loginIv.setLayoutParams(ivParams);
            });
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is created in initEventAndData, and releasing it here stops keyboard
        // callbacks from reaching this finished activity.
        keyboardWatcher.destroy();
    }
}
