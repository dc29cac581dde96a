/*
 * Opens a P2P session and then a team session through SessionHelper against a seeded IM store.
 * Each session sends a message through its input and send button, and the test checks that the
 * text becomes the newest recent contact. It also checks the click routes: a message row leads to
 * PersonalInfoActivity, and the info button to GroupInfoActivity. SessionHelper starts the
 * activity on the App context, and openStarted turns that captured intent into a live activity.
 * send then types and sends, and assertNewest reads ImServer.store.recents.
 */
package com.garnedor.unions.nim.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SessionHelperTest extends AppTestBase {

    @Test
    public void opensSessionsWhereSentMessageBecomesNewestRecent() {
        // The seeded recent at time 1000 is an older entry that each sent message must outrank in
        // assertNewest.
        ImTestSupport.seed(NIM_ME).user(NIM_OTHER, "李娜", null).team(GROUP_NIM_ID, GROUP_NAME, null, NIM_ME, NIM_OTHER)
                .recent(NIM_OTHER, SessionTypeEnum.P2P, NIM_OTHER, "早", 1000L, 0).write();
        // Logging in after write loads the seeded store; write itself logs in again only when this
        // account is already the logged-in one.
        ImTestSupport.login(NIM_ME);

        SessionHelper.startP2PSession(App.getInstance(), NIM_OTHER);
        SessionActivity p2p = openStarted();
        send(p2p, "你好");
        assertNewest(NIM_OTHER, "你好");
        // 点击聊天中的人：个人信息
        ((ViewGroup) p2p.findViewById(SessionActivity.ID_MESSAGES)).getChildAt(0).performClick();
        Intent person = shadowOf(p2p).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(NIM_OTHER, person.getStringExtra(PersonalInfoActivity.PERSON_ID));

        SessionHelper.startTeamSession(App.getInstance(), GROUP_NIM_ID);
        SessionActivity team = openStarted();
        send(team, "大家好");
        assertNewest(GROUP_NIM_ID, "大家好");
        // 群资料入口：群信息
        team.findViewById(SessionActivity.ID_INFO).performClick();
        Intent info = shadowOf(team).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(GROUP_NIM_ID, info.getStringExtra(GroupInfoActivity.GROUP_NIM_ID));
    }

    /**
     * Each call consumes the next intent the App context was asked to start and runs
     * SessionActivity through its full Robolectric lifecycle with it.
     */
    private static SessionActivity openStarted() {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
    }

    private static void send(SessionActivity session, String text) {
        ((EditText) session.findViewById(SessionActivity.ID_INPUT)).setText(text);
        session.findViewById(SessionActivity.ID_SEND).performClick();
        // Idling runs the main-looper work posted by the send, so the store holds the message
        // before assertNewest reads it.
        idle();
    }

    /**
     * Keeps the last recent whose contact id matches, checks its content, then requires its time
     * to be at least every recent's time, ties allowed. With no match, sent stays null and
     * getContent throws, failing the test.
     */
    private static void assertNewest(String sessionId, String content) {
        RecentContact sent = null;
        for (RecentContact r : ImServer.store.recents) {
            if (r.getContactId().equals(sessionId)) sent = r;
        }
        assertEquals(content, sent.getContent());
        for (RecentContact r : ImServer.store.recents) {
            assertTrue(sent.getTime() >= r.getTime());
        }
    }
}
