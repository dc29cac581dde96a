/*
 * Drives the group-member screen against the backend to check the base state views and login
 * checks. One test follows an expired token through the error state, the login screen, retry, the
 * loaded list and the empty state's retry; the other opens the screen logged out and checks the
 * not-logged-in alert and its confirm button.
 */
package com.garnedor.unions.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.view.main.activity.LoginActivity;
import com.garnedor.unions.view.structure.activity.GroupMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 状态视图与登录检查，经由真实的群成员页和后端
 */
public class BaseStateActivityTest extends AppTestBase {

    /**
     * The screen needs GROUP_ID in its Intent; setup takes the activity through create to resume
     * before this returns.
     */
    private static GroupMemberActivity open() {
        Intent intent = new Intent().putExtra(GroupMemberActivity.GROUP_ID, GROUP_ID);
        return Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
    }

    /**
     * Asserts that the next started screen is LoginActivity and returns its Intent for the extras;
     * Robolectric removes it from the queue, so a later call sees the next one.
     */
    private static Intent nextStarted(GroupMemberActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tokenErrorShowsErrorAndLoginThenRetryLoadsAndEmptyRetries() {
        loginAs(PHONE_ME);
        // Logged in, then the session swapped for one the backend rejects, so the first load fails
        // as a token error.
        dataManager().setToken("expired");
        GroupMemberActivity a = open();
        View main = a.findViewById(R.id.view_main);
        waitFor(() -> a.findViewById(R.id.state_error_ll).isShown());
        assertFalse(main.isShown());
        // 会话被拒：打开token错误状态的登录页
        assertEquals(0, nextStarted(a).getIntExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN, -1));

        // Logging in again gives a valid session so the retry can succeed.
        loginAs(PHONE_ME);
        a.findViewById(R.id.state_retry_tv).performClick();
        ImageView loading = a.findViewById(R.id.state_loading_iv);
        // Right after the click, before any response, the loading view is shown and its animation
        // runs.
        assertTrue(loading.isShown());
        assertTrue(((Animatable) loading.getDrawable()).isRunning());
        assertFalse(a.findViewById(R.id.state_error_ll).isShown());
        waitFor(main::isShown);
        assertFalse(loading.isShown());
        assertFalse(((Animatable) loading.getDrawable()).isRunning());
        // The list holds at least one member row once the main view is shown.
        assertTrue(((RecyclerView) a.findViewById(R.id.group_member_rv)).getAdapter().getItemCount() > 0);

        // Forces the empty state directly; clicking its text then reloads the same way retry does.
        a.stateEmpty();
        TextView empty = a.findViewById(R.id.state_empty_tv);
        assertTrue(empty.isShown());
        assertFalse(main.isShown());
        empty.performClick();
        assertTrue(loading.isShown());
        waitFor(main::isShown);
        assertFalse(empty.isShown());
    }

    @Test
    public void loggedOutAsksToLogInAndConfirmOpensLogin() {
        // Logged out: the check shows an alert instead of starting a screen.
        GroupMemberActivity a = open();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG) != null);
        View alert = a.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG).getView();
        assertEquals(a.getString(R.string.tip_not_login),
                ((TextView) alert.findViewById(R.id.alert_content_tv)).getText().toString());
        // Two-button alert: the middle button is gone and the separator is visible.
        assertEquals(View.GONE, alert.findViewById(R.id.alert_middle_button_tv).getVisibility());
        assertEquals(View.VISIBLE, alert.findViewById(R.id.line_left_v).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());

        alert.findViewById(R.id.alert_right_button_tv).performClick();
        idle();
        // Confirming opens login without the token-error extra and dismisses the alert.
        assertFalse(nextStarted(a).hasExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG));
    }
}
