/*
 * Stores the logged-in account's fields and the X5 state in one private SharedPreferences file.
 * Every setter opens its own editor and commits with apply(), so each write is asynchronous and
 * separate; a login that saves six fields makes six commits. Getters return 0, an empty string or
 * false when a key was never written or has been cleared.
 */
package com.garnedor.unions.module.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnedor.unions.app.App;
import com.garnedor.unions.app.Constants;

import javax.inject.Inject;

/**
 * SharedPreferences实现。每次读写时才向当前的App取SharedPreferences，不在构造时缓存。
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    private static final String PREFS_NAME = "unions_prefs";

    @Inject
    public ImplPreferencesHelper() {
    }

    /**
     * The file is looked up on every call, so nothing is held from construction time;
     * App.getInstance() must be available whenever a getter or setter runs.
     */
    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 只清除账号相关的值，X5内核状态保留
     */
    @Override
    public void clear() {
        // All six account keys go in one editor and one apply(), so they are removed in a single
        // commit; X5_STATE survives logout.
        prefs().edit().remove(Constants.ID).remove(Constants.NIM_ID).remove(Constants.NIM_TOKEN)
                .remove(Constants.TOKEN).remove(Constants.NICK_NAME).remove(Constants.PHONE_NUM).apply();
    }

    @Override
    public void setId(int id) {
        prefs().edit().putInt(Constants.ID, id).apply();
    }

    @Override
    public void setNimId(String nimId) {
        prefs().edit().putString(Constants.NIM_ID, nimId).apply();
    }

    @Override
    public void setNimToken(String nimToken) {
        prefs().edit().putString(Constants.NIM_TOKEN, nimToken).apply();
    }

    @Override
    public void setToken(String token) {
        prefs().edit().putString(Constants.TOKEN, token).apply();
    }

    @Override
    public void setNickName(String nickName) {
        prefs().edit().putString(Constants.NICK_NAME, nickName).apply();
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        prefs().edit().putString(Constants.PHONE_NUM, phoneNum).apply();
    }

    @Override
    public void setX5State(boolean state) {
        prefs().edit().putBoolean(Constants.X5_STATE, state).apply();
    }

    @Override
    public int getId() {
        // Returns 0 when no id is stored, for example after clear().
        return prefs().getInt(Constants.ID, 0);
    }

    @Override
    public String getNimId() {
        return prefs().getString(Constants.NIM_ID, "");
    }

    @Override
    public String getNimToken() {
        return prefs().getString(Constants.NIM_TOKEN, "");
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token is stored; MainPresenter.checkLoginState and
        // BaseStateSubscriber test the token for emptiness to tell whether the user is logged in.
        return prefs().getString(Constants.TOKEN, "");
    }

    @Override
    public String getNickName() {
        return prefs().getString(Constants.NICK_NAME, "");
    }

    @Override
    public String getPhoneNum() {
        return prefs().getString(Constants.PHONE_NUM, "");
    }

    @Override
    public boolean isX5InitSuccessful() {
        return prefs().getBoolean(Constants.X5_STATE, false);
    }
}
