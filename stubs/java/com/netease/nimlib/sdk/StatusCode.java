// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// the online status reported to AuthServiceObserver.observeOnlineStatus.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR;

    /** A kick-out or a refused login: the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this != UNLOGIN && this != LOGINED;
    }
}
