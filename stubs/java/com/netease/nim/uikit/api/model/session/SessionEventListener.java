// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// the app's handler of the session screen's actions: a tap on a person's message, and a team
// session's info action.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onTeamInfoClicked(Context context, String teamId);
}
