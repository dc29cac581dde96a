/*
 * Declares the locally kept account fields and the X5 state; each setter stores one value, each
 * getter reads it back, and clear() drops the account values on logout.
 */
package com.garnedor.unions.module.prefs;

/**
 * 本地存储的账号信息与X5内核状态
 */
public interface PreferencesHelper {

    /**
     * 清除账号信息（退出登录）
     */
    void clear();

    void setId(int id);

    void setNimId(String nimId);

    void setNimToken(String nimToken);

    void setToken(String token);

    void setNickName(String nickName);

    void setPhoneNum(String phoneNum);

    void setX5State(boolean state);

    int getId();

    String getNimId();

    String getNimToken();

    String getToken();

    String getNickName();

    String getPhoneNum();

    boolean isX5InitSuccessful();
}
