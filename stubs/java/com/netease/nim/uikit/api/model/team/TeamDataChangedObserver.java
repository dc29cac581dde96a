// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// told of changed or removed teams.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamDataChangedObserver {
    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
