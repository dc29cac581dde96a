// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// builds an outgoing text message from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new IMMessage(sessionId, type, ImServer.account, text, System.currentTimeMillis(), MsgStatusEnum.sending);
    }
}
