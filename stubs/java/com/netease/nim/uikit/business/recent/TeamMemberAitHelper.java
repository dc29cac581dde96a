// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// @-mentions: a team text naming the logged-in account after '@', and marking its recent contact.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TeamMemberAitHelper {
    private static final String KEY_AIT = "ait";

    public static boolean isAitMessage(IMMessage msg) {
        return msg.getSessionType() == SessionTypeEnum.Team && ImServer.account != null
                && msg.getContent() != null && msg.getContent().toLowerCase().contains("@" + ImServer.account);
    }

    /** Marks the recent contact as mentioning the user (its extension's "ait" = true) and saves it. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) return;
        Map<String, Object> ext = recent.getExtension() == null ? new HashMap<>() : recent.getExtension();
        ext.put(KEY_AIT, true);
        recent.setExtension(ext);
        ImServer.save();
    }
}
