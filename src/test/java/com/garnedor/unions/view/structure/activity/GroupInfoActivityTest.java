/*
 * Robolectric tests of the group info page: what it shows for a group given by its server id,
 * reloading when a new intent names another group, and where the meeting-room button leads for a
 * member, a non-member and a logged-out user. Each test logs in as PHONE_ME and opens the page
 * with open(), which waits until the member grid has laid out rows. Navigation is checked through
 * the intents queued on the activity's shadow.
 */
package com.garnedor.unions.view.structure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.base.BaseAlertFragment;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class GroupInfoActivityTest extends AppTestBase {

    private static GroupInfoActivity open(Intent intent) {
        GroupInfoActivity a = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        // Child views appear only after the members have loaded and the grid has laid them out, so
        // waiting on them means the page's data is in.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.group_member_rv)).getChildCount() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // start, and no start at all throws here on the null intent.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsNameIntroductionAndMembersThenOpensPersonAndAllMembers() {
        loginAs(PHONE_ME);
        GroupInfoActivity a = open(new Intent().putExtra(GroupInfoActivity.GROUP_ID, GROUP_ID));
        assertEquals(GROUP_NAME, text(a, R.id.group_name_tv));
        assertEquals("研究经济发展与职工权益问题。", text(a, R.id.group_info_tv));
        assertEquals("进入经济委员会会议室", text(a, R.id.enter_group_tv));
        RecyclerView rv = a.findViewById(R.id.group_member_rv);
        // 主任[1] 副主任[2,3] 委员[4..8]：3个分组头 + 8人
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("主任", ((TextView) rv.getChildAt(0).findViewById(R.id.group_header_tv)).getText().toString());
        // Child 1 is the first member under the 主任 header; tapping a member opens their personal
        // info.
        rv.getChildAt(1).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), started(a));
        a.findViewById(R.id.group_all_member_tv).performClick();
        Intent members = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), members.getComponent().getClassName());
        // The all-members page gets the same group id as an int extra, read back with default 0.
        assertEquals(GROUP_ID, members.getIntExtra(GroupMemberActivity.GROUP_ID, 0));
    }

    @Test
    public void pageBroughtBackForAnotherGroupShowsThatGroup() {
        loginAs(PHONE_ME);
        ActivityController<GroupInfoActivity> page = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent().putExtra(GroupInfoActivity.GROUP_ID, GROUP_ID)).setup();
        waitFor(() -> GROUP_NAME.equals(text(page.get(), R.id.group_name_tv)));
        GroupInfoActivity.start(page.get(), GROUP_NIM_ID_OTHER);
        // newIntent hands the intent queued by GroupInfoActivity.start to this same instance, so
        // the page has to reload for the other group instead of another page opening.
        page.newIntent(shadowOf(page.get()).getNextStartedActivity());
        waitFor(() -> "宣传委员会".equals(text(page.get(), R.id.group_name_tv)));
        assertEquals(View.GONE, page.get().findViewById(R.id.group_all_member_tv).getVisibility());
    }

    @Test
    public void enterMeetingRoomAsMemberNonMemberAndLoggedOut() {
        loginAs(PHONE_ME);
        ImTestSupport.login(NIM_ME); // the server syncs the teams of 张伟: 经济委员会, not 宣传委员会

        // 群成员：打开群聊
        GroupInfoActivity a = open(new Intent().putExtra(GroupInfoActivity.GROUP_ID, GROUP_ID));
        a.findViewById(R.id.enter_group_tv).performClick();
        Intent session = shadowOf(a).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(GROUP_NIM_ID, session.getStringExtra("id"));
        // The chat opens with the group's IM id under "id" and Team as its session type.
        assertEquals(SessionTypeEnum.Team, session.getSerializableExtra("type"));

        // 按云信群id打开的非成员群：提示，不打开群聊
        GroupInfoActivity other = open(new Intent().putExtra(GroupInfoActivity.GROUP_NIM_ID, GROUP_NIM_ID_OTHER));
        assertEquals("宣传委员会", text(other, R.id.group_name_tv));
        other.findViewById(R.id.enter_group_tv).performClick();
        idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals("您不是宣传委员会的成员，无法进入会议室", text(other, android.support.design.R.id.snackbar_text));

        // 已退出登录：提示登录（先过防重复点击的间隔）
        dataManager().clear();
        // The button on a was clicked earlier in this test; moving the clock on a second keeps the
        // repeat-click guard from swallowing this click, so the assertions below test the
        // logged-out path.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.findViewById(R.id.enter_group_tv).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the data cleared, the click starts nothing and shows an alert fragment under
        // BaseAlertFragment.TAG.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(BaseAlertFragment.TAG));
    }
}
