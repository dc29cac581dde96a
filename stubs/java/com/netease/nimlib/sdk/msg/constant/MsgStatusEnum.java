// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// a message's state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, read, unread
}
