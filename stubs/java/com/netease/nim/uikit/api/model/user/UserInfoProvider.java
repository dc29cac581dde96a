// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// user info by account, from the logged-in account's store.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoProvider {
    /** Null when logged out or unknown. */
    public UserInfo getUserInfo(String account) {
        if (ImServer.store == null || account == null) return null;
        for (UserInfo u : ImServer.store.users) {
            if (u.getAccount().equals(account.toLowerCase())) return u;
        }
        return null;
    }
}
