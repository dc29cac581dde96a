// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// a user's name and avatar.
package com.netease.nimlib.sdk.uinfo.model;

public class UserInfo {
    private String account;
    private String name;
    private String avatar;

    public UserInfo(String account, String name, String avatar) {
        this.account = account.toLowerCase();
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
