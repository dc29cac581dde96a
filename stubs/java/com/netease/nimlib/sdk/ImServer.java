// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the in-process "server" and store behind the SDK's services. Per account it keeps the users, teams
// (with members), messages and recent contacts in the file <sdkStorageRootPath>/<account>.json (JSON),
// read at login and written on each change. The server's accounts and teams are those of the backend
// stand-in's data (backend/data.json: each account's neteaseId and name, each committee's
// neteaseGroupId, groupName and members); a login syncs them into the account's store (every user,
// the teams it is a member of). A sent message also reaches the recipients' stores, unread: a P2P
// one the peer's, a team one every other member's.
// Runs and tests use it as the server: write(account, store) seeds an account's file,
// deliver(...) delivers a text message from another account, raiseStatus(...) kicks the account out
// or refuses it; pushToken holds the token the push kit handed over.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ImServer {

    /** What the server syncs to one account. */
    public static class Store {
        public List<UserInfo> users = new ArrayList<>();
        public List<Team> teams = new ArrayList<>();
        public List<IMMessage> messages = new ArrayList<>();
        public List<RecentContact> recents = new ArrayList<>();
    }

    /** The backend stand-in's data, as far as the IM server knows it. */
    private static class Directory {
        List<Account> accounts;
        Map<String, List<Committee>> committees;
    }

    private static class Account {
        int accountId;
        String accountName, neteaseId;
    }

    private static class Committee {
        String groupName, neteaseGroupId;
        Map<String, List<Integer>> members;
    }

    private static final Gson GSON = new Gson();
    /** The server's users and teams, read once from backend/data.json. */
    private static List<UserInfo> serverUsers;
    private static List<Team> serverTeams;
    private static String root;
    /** The logged-in account (lower case) and its store; null while logged out. */
    public static String account;
    public static Store store;
    public static StatusCode status = StatusCode.UNLOGIN;
    public static String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    public static SessionTypeEnum chattingType = SessionTypeEnum.None;
    /** NIMClient.toggleNotification's flag. */
    public static boolean notification;
    /** The token the push kit handed to the SDK (HWPushMessageReceiver). */
    public static String pushToken;
    /** The UI kit's hook, run after a login has loaded the account's users and teams. */
    public static Runnable onSync;

    public static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    public static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    public static final List<Observer<IMMessage>> msgStatusObservers = new ArrayList<>();
    public static final List<Observer<RecentContact>> deleteObservers = new ArrayList<>();

    private ImServer() {
    }

    /** NIMClient.init: forgets every in-process state, so an app start begins from the files only. */
    static void reset(String storageRoot) {
        root = storageRoot;
        account = null;
        store = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        notification = false;
        pushToken = null;
        onSync = null;
        for (List<?> l : Arrays.asList(statusObservers, recentObservers, receiveObservers, msgStatusObservers, deleteObservers)) {
            l.clear();
        }
    }

    public static File storeFile(String account) {
        return new File(root, account.toLowerCase(Locale.ROOT) + ".json");
    }

    /** Writes an account's store file (the server's sync; also each change of the logged-in one). */
    public static void write(String account, Store s) {
        File f = storeFile(account);
        f.getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
            GSON.toJson(s, w);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store read(String account) {
        File f = storeFile(account);
        if (!f.exists()) return new Store();
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            Store s = GSON.fromJson(r, Store.class);
            return s == null ? new Store() : s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void loadDirectory() {
        if (serverTeams != null) return;
        Directory d = GSON.fromJson(new InputStreamReader(ImServer.class.getResourceAsStream("/backend/data.json"),
                StandardCharsets.UTF_8), Directory.class);
        Map<Integer, String> nimIds = new HashMap<>();
        List<UserInfo> users = new ArrayList<>();
        for (Account a : d.accounts) {
            if (TextUtils.isEmpty(a.neteaseId)) continue;
            nimIds.put(a.accountId, a.neteaseId);
            users.add(new UserInfo(a.neteaseId, a.accountName, null));
        }
        List<Team> teams = new ArrayList<>();
        for (List<Committee> committees : d.committees.values()) {
            for (Committee c : committees) {
                List<String> members = new ArrayList<>();
                for (List<Integer> ids : c.members.values()) {
                    for (int id : ids) {
                        if (nimIds.containsKey(id)) members.add(nimIds.get(id));
                    }
                }
                teams.add(new Team(c.neteaseGroupId, c.groupName, null, members.toArray(new String[0])));
            }
        }
        serverUsers = users;
        serverTeams = teams;
    }

    /** The server's sync at login: the users, and the teams the account is a member of, that its store lacks. */
    private static void sync(Store s) {
        loadDirectory();
        for (UserInfo u : serverUsers) {
            if (s.users.stream().noneMatch(x -> x.getAccount().equals(u.getAccount()))) s.users.add(u);
        }
        for (Team t : serverTeams) {
            if (t.isMyTeam() && s.teams.stream().noneMatch(x -> x.getId().equals(t.getId()))) s.teams.add(t);
        }
    }

    /**
     * The server hands a sent message on: a P2P one to the peer (its session is the sender's account),
     * a team one to every other member of the team; each lands unread in the recipient's store.
     */
    public static void relay(IMMessage msg) {
        boolean p2p = msg.getSessionType() == SessionTypeEnum.P2P;
        List<String> recipients = new ArrayList<>();
        if (p2p) {
            recipients.add(msg.getSessionId().toLowerCase(Locale.ROOT));
        } else {
            loadDirectory();
            for (Team t : serverTeams) {
                if (t.getId().equals(msg.getSessionId())) {
                    for (TeamMember m : t.getMembers()) recipients.add(m.getAccount());
                }
            }
        }
        for (String to : recipients) {
            if (to.equals(account)) continue;
            Store s = read(to);
            record(s, new IMMessage(p2p ? account : msg.getSessionId(), msg.getSessionType(), msg.getFromAccount(),
                    msg.getContent(), msg.getTime(), MsgStatusEnum.unread), true);
            write(to, s);
        }
    }

    public static void save() {
        if (account != null) write(account, store);
    }

    /**
     * A plain sign-in: any non-empty account and token; returns the result code (200 success, 302
     * refused: the caller hears it, the session stays as it was).
     */
    public static int login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) return 302;
        account = info.getAccount().toLowerCase(Locale.ROOT);
        store = read(account);
        sync(store);
        save();
        setStatus(StatusCode.LOGINED);
        if (onSync != null) main(onSync);
        return 200;
    }

    public static void logout(StatusCode code) {
        account = null;
        store = null;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        setStatus(code);
    }

    private static void setStatus(StatusCode code) {
        status = code;
        notify(statusObservers, code);
    }

    /** Raises an online status as the server would: a kick-out (a login elsewhere) or a refusal logs out. */
    public static void raiseStatus(StatusCode code) {
        if (code.wontAutoLogin()) logout(code);
        else setStatus(code);
    }

    /**
     * The inbound entry: the server delivers a text message from another account (P2P: sessionId is
     * the sender's account; Team: the team's id). It is stored, counts as unread unless its session is
     * the chatting account, and reaches the received-message and recent-contact observers.
     */
    public static IMMessage deliver(String sessionId, SessionTypeEnum type, String fromAccount, String text) {
        if (account == null) throw new IllegalStateException("not logged in");
        boolean viewed = isChatting(sessionId, type);
        IMMessage msg = new IMMessage(sessionId, type, fromAccount.toLowerCase(Locale.ROOT), text,
                System.currentTimeMillis(), viewed ? MsgStatusEnum.read : MsgStatusEnum.unread);
        RecentContact recent = record(msg, !viewed);
        notify(receiveObservers, new ArrayList<>(Arrays.asList(msg)));
        notify(recentObservers, new ArrayList<>(Arrays.asList(recent)));
        return msg;
    }

    /** Stores a message in the logged-in account's store and moves its session's recent contact to it. */
    public static RecentContact record(IMMessage msg, boolean unread) {
        RecentContact recent = record(store, msg, unread);
        save();
        return recent;
    }

    private static RecentContact record(Store s, IMMessage msg, boolean unread) {
        s.messages.add(msg);
        RecentContact recent = recent(s, msg.getSessionId(), msg.getSessionType());
        if (recent == null) {
            recent = new RecentContact(msg.getSessionId(), msg.getSessionType());
            s.recents.add(recent);
        }
        recent.setLast(msg);
        if (unread) recent.setUnreadCount(recent.getUnreadCount() + 1);
        return recent;
    }

    public static RecentContact recent(String id, SessionTypeEnum type) {
        return recent(store, id, type);
    }

    private static RecentContact recent(Store s, String id, SessionTypeEnum type) {
        for (RecentContact r : s.recents) {
            if (r.getContactId().equals(id) && r.getSessionType() == type) return r;
        }
        return null;
    }

    public static boolean isChatting(String id, SessionTypeEnum type) {
        return TextUtils.equals(chattingAccount, id) && chattingType == type;
    }

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) observers.remove(observer);
        else if (!observers.contains(observer)) observers.add(observer);
    }

    /** Observers run on the main thread, at once when the change happens there. */
    public static <T> void notify(List<Observer<T>> observers, T event) {
        for (Observer<T> o : new ArrayList<>(observers)) main(() -> o.onEvent(event));
    }

    private static void main(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /** A call's result; its callback is posted to the main thread (200 success, else the failure code). */
    public static <T> AbortableFuture<T> future(int code, T value) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 200) callback.onSuccess(value);
            else callback.onFailed(code);
        });
    }
}
