// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// the app's location source: the session screen's location button asks it for the current place
// (sent as a location text) and a tap on such a message asks it to open a map.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
