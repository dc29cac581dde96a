/*
 * Exercises LoginActivity against the backend server from AppTestBase. It covers the SMS code
 * button's validation and 60-second countdown, sign-in with a right or wrong code, refusal by the
 * IM login, the token-error state that clears a stored account, and the skip buttons. open passes
 * IS_ERROR_OR_OTHER_LOGIN only for a state of 0 or more. Clicks are followed by idle so posted
 * work runs, and asynchronous results are awaited with waitFor. RxJavaPlugins is reset after each
 * test because the countdown test replaces the computation scheduler.
 */
package com.garnedor.unions.view.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.nim.NimCache;
import com.garnedor.unions.nim.config.NimPreferences;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.netease.nimlib.sdk.ImServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * A negative state leaves the extra out, as when login is reached from the main screen; the
     * tests use 0 for the token-error state and 1 for the kicked-out state.
     */
    private static LoginActivity open(int state) {
        Intent intent = new Intent();
        if (state >= 0) {
            intent.putExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN, state);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string exactly;
     * visibility is not checked, so a hidden view with that text also counts.
     */
    private static boolean showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showing(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void signIn(LoginActivity activity, String phone, String code) {
        activity.phoneNumEt.setText(phone);
        activity.smsCodeEt.setText(code);
        click(activity.codeSignInBt);
    }

    @Test
    public void smsCodeStartsSixtySecondCountdown() {
        // Routing the computation scheduler to a TestScheduler freezes time there, so the
        // countdown moves only when the test triggers or advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity activity = open(-1);
        View root = activity.getWindow().getDecorView();

        // Ten digits, one short of a mobile number, so the click must show the phone-number error.
        activity.phoneNumEt.setText("1380000000");
        click(activity.smsGetTv);
        assertTrue(showing(root, activity.getString(R.string.tip_error_phone_num)));

        activity.phoneNumEt.setText(PHONE_ME);
        click(activity.smsGetTv);
        // The code request runs asynchronously against the backend. Triggering due actions on
        // every round lets the countdown's first tick run once the response is in, and a disabled
        // button marks that start.
        waitFor(() -> {
            clock.triggerActions();
            return !activity.smsGetTv.isEnabled();
        });
        assertNotNull(backend.lastCode(PHONE_ME));
        // Right after the start the label reads 60; 59 more seconds bring it to 1 with the button
        // still disabled, and the 60th second re-enables it with the original text.
        assertEquals(activity.getString(R.string.sms_code_timing, 60), activity.smsGetTv.getText().toString());

        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle();
        assertEquals(activity.getString(R.string.sms_code_timing, 1), activity.smsGetTv.getText().toString());
        assertFalse(activity.smsGetTv.isEnabled());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(activity.smsGetTv.isEnabled());
        assertEquals(activity.getString(R.string.get_sms_code), activity.smsGetTv.getText().toString());
    }

    @Test
    public void loginWithServerCodeReachesMainAndWrongCodeShowsError() {
        LoginActivity activity = open(-1);
        // The code is requested through the data layer first, so the backend's last code for this
        // phone is known before typing.
        dataManager().getSmsCode(PHONE_ME).blockingFirst();
        String code = backend.lastCode(PHONE_ME);

        // Picks a code certain to differ from the real one: 4321 if the server issued 1234,
        // otherwise 1234.
        signIn(activity, PHONE_ME, code.equals("1234") ? "4321" : "1234");
        waitFor(() -> showing(activity.getWindow().getDecorView(), "验证码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        signIn(activity, PHONE_ME, code);
        // A successful sign-in finishes the login screen, so isFinishing marks the end of the
        // whole asynchronous chain.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both halves of the login are checked: the backend session in DataManager and the IM
        // account in NimPreferences, NimCache and ImServer.
        assertEquals(ID_ME, dataManager().getId());
        assertEquals(PHONE_ME, dataManager().getPhoneNum());
        assertFalse(TextUtils.isEmpty(dataManager().getToken()));
        assertEquals(NIM_ME, NimPreferences.getUserAccount());
        assertEquals(dataManager().getNimToken(), NimPreferences.getUserToken());
        assertEquals(NIM_ME, NimCache.getAccount());
        assertEquals(NIM_ME, ImServer.account);
    }

    @Test
    public void failedImLoginShowsErrorAndSavesNothing() {
        // 账号12没有云信账号，消息服务登录被拒
        String phone = "13800000012";
        // Account 12 has no IM account, so the backend login succeeds but the IM login is refused.
        LoginActivity activity = open(-1);
        dataManager().getSmsCode(phone).blockingFirst();
        signIn(activity, phone, backend.lastCode(phone));
        waitFor(() -> showing(activity.getWindow().getDecorView(), activity.getString(R.string.tip_im_login_failed)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No token is kept when the IM login fails, so the backend login alone is not stored.
        assertTrue(TextUtils.isEmpty(dataManager().getToken()));
    }

    @Test
    public void tokenErrorStateClearsOldAccount() {
        // Builds a fully logged-in state across the data layer, the IM login and both NIM caches,
        // so opening in state 0 has something to clear.
        loginAs(PHONE_ME);
        ImTestSupport.login(NIM_ME);
        NimPreferences.saveUserAccount(NIM_ME);
        NimCache.setAccount(NIM_ME);

        // Creation alone in state 0 clears every store checked below and shows the login-error
        // tip.
        LoginActivity activity = open(0);
        assertTrue(TextUtils.isEmpty(dataManager().getToken()));
        assertNull(NimPreferences.getUserAccount());
        assertNull(NimCache.getAccount());
        assertNull(ImServer.account);
        assertEquals(View.VISIBLE, activity.tipOtherLoginTv.getVisibility());
        assertEquals(activity.getString(R.string.tip_login_error), activity.tipOtherLoginTv.getText().toString());
    }

    @Test
    public void skippingLoginReturnsToMain() {
        // 被踢出后跳过：打开主页面
        LoginActivity kicked = open(1);
        // In the kicked-out state the skip button starts MainActivity and finishes the login
        // screen.
        click(kicked.notLogin2Tv);
        assertEquals(MainActivity.class.getName(), shadowOf(kicked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kicked.isFinishing());

        // 从主页面来的：关闭登录页，回到下面的主页面
        LoginActivity normal = open(-1);
        // In the normal state the skip button only finishes, starting nothing, which returns to
        // the main screen beneath.
        click(normal.findViewById(R.id.not_login_tv));
        assertTrue(normal.isFinishing());
        assertNull(shadowOf(normal).getNextStartedActivity());
    }
}
