// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// sign-in (any non-empty account and token; the account's store is loaded) and sign-out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return ImServer.future(ImServer.login(info), info);
    }

    public void logout() {
        ImServer.logout(StatusCode.UNLOGIN);
    }
}
