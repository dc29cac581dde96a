// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the kind of session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
