// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves:
// a team (group chat) with its members; isMyTeam tells whether the logged-in account is one.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.ImServer;

import java.util.ArrayList;
import java.util.List;

public class Team {
    private String id;
    private String name;
    private String icon;
    private List<TeamMember> members = new ArrayList<>();

    public Team(String id, String name, String icon, String... accounts) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        for (String a : accounts) members.add(new TeamMember(id, a.toLowerCase()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<TeamMember> getMembers() {
        return members;
    }

    public boolean isMyTeam() {
        for (TeamMember m : members) {
            if (m.getAccount().equals(ImServer.account)) return true;
        }
        return false;
    }
}
