// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// its entry: init, the user and team providers and observables (told of every user and team
// when a login syncs the account), the app's listeners and location provider, and the sessions.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NimUIKit {
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    static LocationProvider locationProvider;
    static SessionEventListener sessionListener;
    static ContactEventListener contactEventListener;

    public static void init(Context context, UIKitOptions options) {
        new File(options.appCacheDir).mkdirs();
        userInfoObservable = new UserInfoObservable();
        teamChangedObservable = new TeamChangedObservable();
        ImServer.onSync = NimUIKit::onSync;
    }

    private static void onSync() {
        if (ImServer.store == null) return;
        List<String> accounts = new ArrayList<>();
        for (UserInfo u : ImServer.store.users) accounts.add(u.getAccount());
        List<TeamMember> members = new ArrayList<>();
        for (Team t : ImServer.store.teams) members.addAll(t.getMembers());
        userInfoObservable.notifyUserInfoChanged(accounts);
        teamChangedObservable.notifyTeamsUpdated(new ArrayList<>(ImServer.store.teams));
        teamChangedObservable.notifyMembersUpdated(members);
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static void startP2PSession(Context context, String account) {
        SessionActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        SessionActivity.start(context, teamId, SessionTypeEnum.Team);
    }
}
