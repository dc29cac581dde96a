/*
 * Keeps the IM account and token in the nim_user preferences file; LoginPresenter saves them after
 * a successful IM login and clears them on logout.
 */
package com.garnedor.unions.nim.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnedor.unions.nim.NimCache;

/**
 * 云信登录信息的本地存储，启动时据此自动登录
 */
public class NimPreferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        // Returns null, not an empty string, when nothing is saved, so a missing login must be
        // tested with a null check.
        return getSharedPreferences().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return getSharedPreferences().getString(KEY_USER_TOKEN, null);
    }

    /**
     * 退出登录时清除账号与令牌
     */
    public static void clear() {
        // Wipes the whole nim_user file in one commit rather than removing the two keys one by
        // one.
        getSharedPreferences().edit().clear().apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }
}
