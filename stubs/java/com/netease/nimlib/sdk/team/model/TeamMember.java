// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// a member of a team.
package com.netease.nimlib.sdk.team.model;

public class TeamMember {
    private String tid;
    private String account;

    public TeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
