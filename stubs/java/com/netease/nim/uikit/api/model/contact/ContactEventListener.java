// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// the app's handler of a tap on a contact (the peer in a P2P session's title bar).
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
