// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// the user-info observers.
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public void registerObserver(UserInfoObserver observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        for (UserInfoObserver o : new ArrayList<>(observers)) o.onUserInfoChanged(accounts);
    }
}
