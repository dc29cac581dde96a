// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// teams by id, from the logged-in account's store.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamProvider {
    /** Null when logged out or unknown. */
    public Team getTeamById(String teamId) {
        if (ImServer.store == null) return null;
        for (Team t : ImServer.store.teams) {
            if (t.getId().equals(teamId)) return t;
        }
        return null;
    }
}
