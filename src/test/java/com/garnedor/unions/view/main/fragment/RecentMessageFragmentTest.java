/*
 * Robolectric tests for the recent-message tab of MainActivity. Each case logs into the app,
 * writes a seeded IM store, logs the IM SDK in, then builds the main screen and switches to the
 * tab. Helpers read rows by adapter position and read the tab's title bar. The cases check order,
 * badges, avatars and titles, and how taps, long presses, deletes, sent or delivered messages, a
 * login as another account and tab switches change the list.
 */
package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.garnedor.unions.view.main.activity.LoginActivity;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The messages tab in the real main screen, logged in as 张伟 (NIM tiexi1) with the IM stand-in's
 * store seeded: 李娜 (sticky, 2 unread), 王芳 (newest, unread as given; her name comes from the
 * server's sync) and the team 经济委员会.
 */
public class RecentMessageFragmentTest extends AppTestBase {
    private static final String NIM_WANG = "tiexi3";
    /** A 30x20 picture: a wide avatar, where the default head is square. */
    private static final File AVATAR = new File("target/h3-avatar.png");
    /**
     * One minute in the past, so the seeded conversations at T0, T0+1s and T0+2s all predate
     * anything the tests send.
     */
    private static final long T0 = System.currentTimeMillis() - 60_000;
    private MainActivity main;
    private View page;
    private RecyclerView rv;

    /**
     * Seeds three conversations: a sticky P2P with 2 unread at T0, a team at T0+1s with none, and
     * a newer P2P at T0+2s with wangUnread. Sticky first and then newest gives rows sticky, newer
     * P2P, team; seed(5) totals 2+0+5 = 7 unread.
     */
    private static ImTestSupport seed(int wangUnread) {
        return ImTestSupport.seed(NIM_ME).user(NIM_OTHER, "李娜", AVATAR.getPath())
                .team(GROUP_NIM_ID, GROUP_NAME, AVATAR.getPath(), NIM_ME, NIM_OTHER)
                .recent(NIM_OTHER, SessionTypeEnum.P2P, NIM_OTHER, "你好", T0, 2).stick(NIM_OTHER)
                .recent(GROUP_NIM_ID, SessionTypeEnum.Team, NIM_OTHER, "开会", T0 + 1000, 0)
                .recent(NIM_WANG, SessionTypeEnum.P2P, NIM_WANG, "早", T0 + 2000, wangUnread);
    }

    /** Logs in with the seeded store and opens the messages tab of the main screen. */
    private void open(ImTestSupport seed) {
        // The IM login loads the store file, so the seed has to be written before it.
        loginAs(PHONE_ME);
        seed.write();
        ImTestSupport.login(NIM_ME);
        showTab();
    }

    /** Opens the messages tab of the main screen. */
    private void showTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_message_tv).performClick();
        idle();
        // The tab's fragment is found by type among the activity's fragments; its root view holds
        // both the list and the title bar.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentMessageFragment) page = f.getView();
        }
        rv = page.findViewById(R.id.recent_message_rv);
    }

    /** Writes text in the conversation screen that host started, whose title is given. */
    private static void send(Activity host, String title, String text) {
        // Builds the session screen from the host's next started intent, so it must follow the
        // click that opened the chat; the title check confirms which conversation opened.
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) session.findViewById(SessionActivity.ID_TITLE)).getText().toString());
        ((EditText) session.findViewById(SessionActivity.ID_INPUT)).setText(text);
        session.findViewById(SessionActivity.ID_SEND).performClick();
        idle();
    }

    /**
     * Only bound rows have a view holder, so the position must be laid out.
     */
    private View row(int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.append(text(i, R.id.recent_message_name_tv)).append(' ');
        return names.toString().trim();
    }

    private String title() {
        return ((TextView) page.findViewById(R.id.title_bar_tv)).getText().toString();
    }

    /**
     * The seeded avatar is 30x20, so a wider-than-tall drawable means the avatar loaded instead of
     * the square default; no drawable counts as not wide.
     */
    private boolean wide(int position) {
        Drawable d = ((ImageView) row(position).findViewById(R.id.message_icon_iv)).getDrawable();
        return d != null && d.getIntrinsicWidth() > d.getIntrinsicHeight();
    }

    @Test
    public void listsNamesAvatarsBadgesStickyFirstThenNewest() throws Exception {
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", AVATAR);
        open(seed(100));
        // Images load asynchronously; rows 0 and 2 use the seeded avatar, while row 1 has no user
        // entry and keeps the default head.
        waitFor(() -> wide(0) && wide(2));
        assertFalse(wide(1));
        assertEquals("李娜 王芳 经济委员会", names());
        assertEquals("2", text(0, R.id.recent_message_badge_tv));
        // 100 unread is capped and shown as 99+; row 2 has 0 unread, so its badge is hidden.
        assertEquals("99+", text(1, R.id.recent_message_badge_tv));
        assertEquals(View.GONE, row(2).findViewById(R.id.recent_message_badge_tv).getVisibility());
        assertEquals("开会", text(2, R.id.recent_message_content_tv));
    }

    @Test
    public void messagesToACommitteeAndAPersonReachTheirRecipientsUnread() {
        // 刘洋 (tiexi4) leads 教育委员会 (team 2002), of which 李娜 is a member; the server syncs both
        loginAs("13800000004");
        ImTestSupport.login("tiexi4");
        // Opens the group screen for group id 2; its enter button gets its label once the group
        // has loaded, and tapping it starts the team session.
        GroupInfoActivity group = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent().putExtra(GroupInfoActivity.GROUP_ID, 2)).setup().get();
        TextView enter = group.findViewById(R.id.enter_group_tv);
        waitFor(() -> "进入教育委员会会议室".equals(enter.getText().toString()));
        enter.performClick();
        send(group, "教育委员会", "明天上午九点开会");
        Activity host = Robolectric.setupActivity(Activity.class);
        PersonalInfoActivity.start(host, ID_OTHER);
        PersonalInfoActivity person = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The send-message control shows only after the person's data has loaded.
        waitFor(() -> person.findViewById(R.id.personal_send_message_tv).isShown());
        person.findViewById(R.id.personal_send_message_tv).performClick();
        send(person, "李娜", "材料请今天发我");

        // Switching both the app login and the IM login to the recipient, then rebuilding the main
        // screen, shows the list from the recipient's side.
        loginAs(PHONE_OTHER);
        ImTestSupport.login(NIM_OTHER);
        showTab();
        // The P2P message was sent last, so its conversation is newest and comes first; each
        // conversation has one unread, and the main badge sums them to 2.
        assertEquals("刘洋 教育委员会", names());
        assertEquals("材料请今天发我", text(0, R.id.recent_message_content_tv));
        assertEquals("明天上午九点开会", text(1, R.id.recent_message_content_tv));
        assertEquals("1", text(0, R.id.recent_message_badge_tv));
        assertEquals("1", text(1, R.id.recent_message_badge_tv));
        assertEquals("2", ((TextView) main.findViewById(R.id.main_badge_tv)).getText().toString());
    }

    @Test
    public void noContactsShowsEmptyState() {
        open(ImTestSupport.seed(NIM_ME));
        assertEquals(0, rv.getAdapter().getItemCount());
        TextView empty = page.findViewById(R.id.state_empty_tv);
        assertTrue(empty.isShown());
        assertEquals(main.getString(R.string.empty_recent_message), empty.getText().toString());
    }

    @Test
    public void titleCountsUnread() {
        open(seed(5));
        assertEquals("消息(7)", title());
    }

    @Test
    public void tapOpensP2PAndTeamSession() {
        open(seed(0));
        // Row 0 is the sticky P2P conversation and row 2 the team, so the two taps cover both
        // session types.
        row(0).performClick();
        Intent p2p = shadowOf(main).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), p2p.getComponent().getClassName());
        assertEquals(NIM_OTHER, p2p.getStringExtra("id"));
        assertEquals(SessionTypeEnum.P2P, p2p.getSerializableExtra("type"));
        row(2).performClick();
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals(GROUP_NIM_ID, team.getStringExtra("id"));
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra("type"));
    }

    @Test
    public void deleteRemovesRowAndHistory() {
        open(seed(0));
        // Row 1 is the newer P2P conversation; deleting it must remove both its recent entry and
        // its stored messages.
        row(1).findViewById(R.id.message_delete_tv).performClick();
        idle();
        assertEquals("李娜 经济委员会", names());
        ImTestSupport.login(NIM_ME); // reloads the store file
        assertNull(ImServer.recent(NIM_WANG, SessionTypeEnum.P2P));
        assertTrue(NIMSDK.getMsgService().queryMessages(NIM_WANG, SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void longPressSticksThenUnsticks() {
        open(seed(0));
        // Long-pressing the team sticks it, and it is listed above the conversation that was
        // already sticky.
        row(2).performLongClick();
        idle();
        assertEquals("经济委员会 李娜 王芳", names());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Long-pressing the team again, now in row 0, unsticks it and restores the seeded order.
        row(0).performLongClick();
        idle();
        assertEquals("李娜 王芳 经济委员会", names());
    }

    @Test
    public void messageSentInSessionMovesContactToTop() {
        open(seed(0));
        row(2).performClick();
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) session.findViewById(SessionActivity.ID_INPUT)).setText("明天见");
        session.findViewById(SessionActivity.ID_SEND).performClick();
        idle();
        // Sending in the team session makes it the newest conversation, but it stays below the
        // sticky row, so it lands in row 1 with the sent text as preview.
        assertEquals("经济委员会", text(1, R.id.recent_message_name_tv));
        assertEquals("明天见", text(1, R.id.recent_message_content_tv));
    }

    @Test
    public void deliveredMessageUpdatesRowAndMainBadge() {
        open(seed(0));
        TextView badge = main.findViewById(R.id.main_badge_tv);
        // Before delivery the main badge holds only the sticky conversation's 2 unread; one
        // delivered team message raises the team row to 1 and the total in badge and title to 3.
        assertEquals("2", badge.getText().toString());
        ImTestSupport.deliverTeam(GROUP_NIM_ID, NIM_OTHER, "收到");
        idle();
        assertEquals("经济委员会", text(1, R.id.recent_message_name_tv));
        assertEquals("收到", text(1, R.id.recent_message_content_tv));
        assertEquals("1", text(1, R.id.recent_message_badge_tv));
        assertEquals("3", badge.getText().toString());
        assertEquals("消息(3)", title());
    }

    @Test
    public void loginEventForAnotherAccountReloadsList() {
        open(seed(0));
        // Seeds a store for the other account holding one unread chat from the current user, then
        // logs in as that account through the real login screen.
        ImTestSupport.seed(NIM_OTHER).user(NIM_ME, "张伟", null)
                .recent(NIM_ME, SessionTypeEnum.P2P, NIM_ME, "在吗", T0, 1).write();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_num_et)).setText(PHONE_OTHER);
        login.findViewById(R.id.sms_get_tv).performClick();
        // The SMS button turning disabled marks the code request as done, after which the backend
        // can return the code it issued.
        waitFor(() -> !login.findViewById(R.id.sms_get_tv).isEnabled());
        ((EditText) login.findViewById(R.id.sms_code_et)).setText(backend.lastCode(PHONE_OTHER));
        login.findViewById(R.id.code_sign_in_bt).performClick();
        // The login event for the other account reloads the list with the chat seeded for it.
        waitFor(() -> "张伟".equals(names()));
        assertEquals("在吗", text(0, R.id.recent_message_content_tv));
    }

    @Test
    public void showingAndLeavingTabSetsChattingAccount() {
        open(seed(0));
        MsgService msg = NIMSDK.getMsgService();
        // While the tab is shown the SDK's chatting account is ALL; moving to the home tab sets it
        // to NONE.
        assertEquals(MsgService.MSG_CHATTING_ACCOUNT_ALL, msg.getChattingAccount());
        main.findViewById(R.id.main_home_tv).performClick();
        idle();
        assertEquals(MsgService.MSG_CHATTING_ACCOUNT_NONE, msg.getChattingAccount());
    }
}
