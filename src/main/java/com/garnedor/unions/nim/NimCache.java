/*
 * Static holder for the application context and the current IM account. The context must be set
 * before NimPreferences, NoticePreferences or NIMInitManager read it, or they get null.
 */
package com.garnedor.unions.nim;

import android.content.Context;

/**
 * 云信全局缓存：应用上下文与当前登录的云信账号
 */
public class NimCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        NimCache.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
