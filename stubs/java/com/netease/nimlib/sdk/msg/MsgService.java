// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// recent contacts, history, unread counts, the chatting account and sending, on the logged-in
// account's store (each change is written and reaches the observers); a sent message also reaches
// its recipients' stores.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    /** The recent-contact list is on screen: no session is being viewed. */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Logged out, the list is empty. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImServer.future(200, ImServer.store == null ? new ArrayList<>() : new ArrayList<>(ImServer.store.recents));
    }

    /** The session's messages, oldest first (the kit's session screen). */
    public List<IMMessage> queryMessages(String account, SessionTypeEnum type) {
        List<IMMessage> list = new ArrayList<>();
        if (ImServer.store == null) return list;
        for (IMMessage m : ImServer.store.messages) {
            if (m.getSessionId().equals(account) && m.getSessionType() == type) list.add(m);
        }
        return list;
    }

    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        RecentContact recent = ImServer.store == null ? null : ImServer.recent(account, type);
        if (recent == null) return;
        ImServer.store.recents.remove(recent);
        ImServer.save();
        ImServer.notify(ImServer.deleteObservers, recent);
    }

    public void clearChattingHistory(String account, SessionTypeEnum type) {
        if (ImServer.store != null && ImServer.store.messages.removeIf(m -> m.getSessionId().equals(account) && m.getSessionType() == type)) {
            ImServer.save();
        }
    }

    /** Saves a changed recent contact (its tag) in place of the stored one. */
    public void updateRecent(RecentContact recent) {
        RecentContact old = ImServer.recent(recent.getContactId(), recent.getSessionType());
        if (old == null) return;
        ImServer.store.recents.set(ImServer.store.recents.indexOf(old), recent);
        changed(recent);
    }

    /** The session being viewed (or "all" / none); viewing a session clears its unread count. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        ImServer.chattingAccount = account;
        ImServer.chattingType = type;
        if (!MSG_CHATTING_ACCOUNT_ALL.equals(account) && !MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            clearUnreadCount(account, type);
        }
    }

    public String getChattingAccount() {
        return ImServer.chattingAccount;
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact recent = ImServer.store == null ? null : ImServer.recent(account, type);
        if (recent == null || recent.getUnreadCount() == 0) return;
        recent.setUnreadCount(0);
        for (IMMessage m : queryMessages(account, type)) {
            if (m.getStatus() == MsgStatusEnum.unread) m.setStatus(MsgStatusEnum.read);
        }
        changed(recent);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        if (ImServer.store != null) {
            for (RecentContact r : ImServer.store.recents) total += r.getUnreadCount();
        }
        return total;
    }

    /**
     * Stores an outgoing message (logged out it fails with 1000), updates its recent contact, hands it
     * to the server for its recipients and tells the observers.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (ImServer.store == null) return ImServer.future(1000, null);
        msg.setStatus(MsgStatusEnum.success);
        RecentContact recent = ImServer.record(msg, false);
        ImServer.relay(msg);
        ImServer.notify(ImServer.msgStatusObservers, msg);
        changed(recent);
        return ImServer.future(200, null);
    }

    private void changed(RecentContact recent) {
        ImServer.save();
        ImServer.notify(ImServer.recentObservers, new ArrayList<>(Collections.singletonList(recent)));
    }
}
