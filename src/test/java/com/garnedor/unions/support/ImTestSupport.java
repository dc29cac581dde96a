package com.garnedor.unions.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * The IM stand-in (stubs/java/com/netease) for tests; App.onCreate has already run NIMClient.init.
 * <ul>
 * <li>{@code seed(account)...write()}: writes the account's store file as the server's sync would
 * (users, teams with members, and per session its last message and unread count); a login adds
 * the server's users and the account's teams that it lacks (backend/data.json); when that
 * account is logged in, the stand-in reloads it (and the kit's user/team observers hear of it):
 * <pre>ImTestSupport.seed(NIM_ME).user(NIM_OTHER, "李娜", null).team(GROUP_NIM_ID, "经济委员会", null, NIM_ME, NIM_OTHER)
 *     .recent(NIM_OTHER, SessionTypeEnum.P2P, NIM_OTHER, "你好", time, 2).stick(NIM_OTHER).write();</pre></li>
 * <li>{@code login(account)}: logs the stand-in in (AuthService.login) and runs its callback.</li>
 * <li>{@code deliver(from, text)} / {@code deliverTeam(teamId, from, text)}: a message from another
 * account arrives (stored, unread unless its session is open, observers told).</li>
 * <li>{@code ImServer.raiseStatus(StatusCode.KICKOUT)} kicks the account out; {@code ImServer.pushToken}
 * is the token the push kit handed over; {@code ImServer.chattingAccount} the session being viewed.</li>
 * </ul>
 */
public final class ImTestSupport {
    private final String account;
    private final ImServer.Store store = new ImServer.Store();

    private ImTestSupport(String account) {
        this.account = account;
    }

    public static ImTestSupport seed(String account) {
        return new ImTestSupport(account);
    }

    public ImTestSupport user(String account, String name, String avatar) {
        store.users.add(new UserInfo(account, name, avatar));
        return this;
    }

    public ImTestSupport team(String teamId, String name, String icon, String... members) {
        store.teams.add(new Team(teamId, name, icon, members));
        return this;
    }

    /** A session whose last message (from {@code from}) was at {@code time}, with {@code unread} unread. */
    public ImTestSupport recent(String sessionId, SessionTypeEnum type, String from, String content, long time, int unread) {
        IMMessage msg = new IMMessage(sessionId, type, from, content, time, unread > 0 ? MsgStatusEnum.unread : MsgStatusEnum.read);
        RecentContact recent = new RecentContact(sessionId, type);
        recent.setLast(msg);
        recent.setUnreadCount(unread);
        store.messages.add(msg);
        store.recents.add(recent);
        return this;
    }

    /** Marks the session's recent contact sticky (tag bit 1). */
    public ImTestSupport stick(String sessionId) {
        for (RecentContact r : store.recents) {
            if (r.getContactId().equals(sessionId)) r.setTag(r.getTag() | 1L);
        }
        return this;
    }

    public void write() {
        ImServer.write(account, store);
        if (account.equalsIgnoreCase(String.valueOf(ImServer.account))) login(account);
    }

    public static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static IMMessage deliver(String from, String text) {
        return ImServer.deliver(from, SessionTypeEnum.P2P, from, text);
    }

    public static IMMessage deliverTeam(String teamId, String from, String text) {
        return ImServer.deliver(teamId, SessionTypeEnum.Team, from, text);
    }
}
