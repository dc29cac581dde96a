// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// its entry: init (which resets the in-process state and logs in when given an account), the
// services and the notification flag.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImServer.reset(options.sdkStorageRootPath);
        if (info != null) ImServer.login(info);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }

    public static void toggleNotification(boolean on) {
        ImServer.notification = on;
    }
}
