/*
 * Covers MainActivity's tab switching and back handling, the version-check dialog and the unread
 * badge. It also covers the reactions to IM status codes, the forced logout caused by opening
 * login in the kicked-out state, and the refused storage permission. start builds the activity
 * through its full lifecycle and idles the main looper so work posted during creation has run.
 * Tabs are found as fragments tagged by class name. RxJavaPlugins is reset after each test because
 * one test replaces the io scheduler.
 */
package com.garnedor.unions.view.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseAlertFragment;
import com.garnedor.unions.presenter.main.MainPresenter;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.garnedor.unions.view.main.fragment.HomeFragment;
import com.garnedor.unions.view.main.fragment.OrganizationFragment;
import com.garnedor.unions.view.main.fragment.RecentMessageFragment;
import com.garnedor.unions.view.main.fragment.StructureFragment;
import com.garnedor.unions.view.main.fragment.UpGradeFragment;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * A tab never opened has no fragment, so it reads as not shown, just like a hidden one.
     */
    private static boolean shown(MainActivity activity, Class<?> tab) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return f != null && !f.isHidden();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void showsHomeSwitchesTabsAndAsksLoginWhenLoggedOut() {
        MainActivity activity = start();
        assertTrue(shown(activity, HomeFragment.class));
        assertTrue(activity.mainHomeTv.isSelected());

        // While logged out, the structure tab does not open: home stays shown and the login
        // prompt, a BaseAlertFragment, is added.
        click(activity.mainStructureTv);
        assertTrue(shown(activity, HomeFragment.class));
        assertFalse(shown(activity, StructureFragment.class));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG));

        // Once loginAs has stored an account, the message tab opens and becomes the selected tab.
        loginAs(PHONE_ME);
        click(activity.mainMessageTv);
        assertTrue(shown(activity, RecentMessageFragment.class));
        assertFalse(shown(activity, HomeFragment.class));
        assertTrue(activity.mainMessageTv.isSelected());

        // 返回键先回到首页，再退出
        activity.onBackPressed();
        assertTrue(shown(activity, HomeFragment.class));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() {
        // 版本请求在onCreate里同步完成，结果经主线程送达
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity activity = start();
        // The upgrade dialog lives in the framework fragment manager under its simple class name,
        // not in the support manager used for tabs.
        DialogFragment upGrade = (DialogFragment) activity.getFragmentManager().findFragmentByTag(UpGradeFragment.class.getSimpleName());
        TextView title = upGrade.getDialog().findViewById(R.id.alert_title_tv);
        // The title names the server's version, 1.1.0, which is newer than the installed one.
        assertTrue(title.getText().toString().contains("1.1.0"));

        // 已安装的版本与服务器的代码版本号(2)相同
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        MainActivity same = start();
        assertNull(same.getFragmentManager().findFragmentByTag(UpGradeFragment.class.getSimpleName()));
    }

    @Test
    public void badgeFollowsUnreadTotal() {
        // One session seeded with 99 unread; the badge shows that total as plain "99".
        ImTestSupport.seed(NIM_ME).recent(NIM_OTHER, SessionTypeEnum.P2P, NIM_OTHER, "你好", 1000L, 99).write();
        ImTestSupport.login(NIM_ME);
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.mainBadgeTv.getVisibility());
        assertEquals("99", activity.mainBadgeTv.getText().toString());

        // A further message brings the total to 100, past 99, so the badge text caps at "99+".
        ImTestSupport.deliver(NIM_OTHER, "在吗");
        idle();
        assertEquals("99+", activity.mainBadgeTv.getText().toString());

        // Clearing the only session's unread count brings the total to 0, and the badge is hidden
        // with GONE.
        NIMSDK.getMsgService().clearUnreadCount(NIM_OTHER, SessionTypeEnum.P2P);
        idle();
        assertEquals(View.GONE, activity.mainBadgeTv.getVisibility());
    }

    @Test
    public void kickOutOpensLoginInOtherLoginStateAndRefusalInTokenErrorState() {
        MainActivity activity = start();
        // KICKOUT opens login with state 1; PWD_ERROR below opens it with state 0.
        ImServer.raiseStatus(StatusCode.KICKOUT);
        idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN, -1));

        ImServer.raiseStatus(StatusCode.PWD_ERROR);
        idle();
        // getNextStartedActivity consumed the first intent above, so this reads the one started
        // for PWD_ERROR.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN, -1));
    }

    @Test
    public void forcedLogoutSelectsHome() {
        loginAs(PHONE_ME);
        MainActivity activity = start();
        // A stored account lets the organization tab open, giving a non-home tab that the logout
        // must leave.
        click(activity.mainOrganizationTv);
        assertTrue(shown(activity, OrganizationFragment.class));

        // 登录页以异地登录状态打开：清除账号并发出LoginOutEvent
        Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(LoginActivity.IS_ERROR_OR_OTHER_LOGIN, 1)).setup();
        // MainActivity reacts asynchronously, so the test waits for home to be shown again before
        // checking selection and the cleared token.
        waitFor(() -> shown(activity, HomeFragment.class));
        assertTrue(activity.mainHomeTv.isSelected());
        assertTrue(TextUtils.isEmpty(dataManager().getToken()));
    }

    @Test
    public void refusedStoragePermissionOffersAppSettings() {
        MainActivity activity = start();
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Creation alone requests WRITE_EXTERNAL_STORAGE, so the first requested permission can be
        // checked without any click.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Simulates the user denying the request, passing the presenter's request code so
        // MainActivity handles the result.
        activity.onRequestPermissionsResult(MainPresenter.REQUEST_PERMISSION_CODE,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        BaseAlertFragment alert = (BaseAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG);
        // The alert's right button opens this app's details page in system settings, addressed by
        // a "package:" URI.
        click(alert.getDialog().findViewById(R.id.alert_right_button_tv));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
