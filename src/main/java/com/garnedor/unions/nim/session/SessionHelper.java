/*
 * Hooks the IM UI kit's session events to app screens and wraps the kit's calls that open a
 * one-to-one or team chat. init must run before a chat is shown, or avatar and team-info taps will
 * not reach PersonalInfoActivity or GroupInfoActivity.
 */
package com.garnedor.unions.nim.session;

import android.content.Context;

import com.garnedor.unions.view.main.activity.PersonalInfoActivity;
import com.garnedor.unions.view.structure.activity.GroupInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话窗口的定制与打开
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            // 点击聊天中的人，打开其个人信息
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The sender's IM account is passed on, the same kind of id ContactHelper gives
                // PersonalInfoActivity.
                PersonalInfoActivity.start(context, message.getFromAccount());
            }

            // 群聊的群资料入口，打开群信息
            @Override
            public void onTeamInfoClicked(Context context, String teamId) {
                GroupInfoActivity.start(context, teamId);
            }
        });
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
