// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// told which accounts' user info changed.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
