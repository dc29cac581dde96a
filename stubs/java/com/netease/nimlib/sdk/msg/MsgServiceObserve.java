// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the message observers (register true adds, false removes).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * A class here, while in the SDK MsgServiceObserve is an interface obtained through
 * NIMClient.getService.
 */
public class MsgServiceObserve {
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImServer.observe(ImServer.recentObservers, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImServer.observe(ImServer.receiveObservers, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImServer.observe(ImServer.msgStatusObservers, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        ImServer.observe(ImServer.deleteObservers, observer, register);
    }
}
