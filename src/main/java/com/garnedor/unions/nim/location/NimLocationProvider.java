/*
 * Supplies location to the IM UI kit without a map SDK. requestLocation picks the newest
 * last-known fix across enabled providers and reports it with a latitude,longitude string as the
 * address. openMap builds a geo: URI and hands it to whatever map app can open it.
 */
package com.garnedor.unions.nim.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Toast;

import com.garnedor.unions.R;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.util.Locale;

/**
 * 地理位置提供者：取系统最近一次定位，用 geo: 链接打开地图
 */
public class NimLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are listed; the latest timestamp wins, so a network fix from
            // a minute ago beats a GPS fix from an hour ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // 未授予定位权限，按无定位处理
        }
        // A missing permission ends up here as well, because the SecurityException leaves best
        // null.
        if (best == null) {
            Toast.makeText(context, R.string.location_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback takes longitude first, but the text puts latitude first with six decimals,
        // e.g. 30.5 and 114.25 give 30.500000,114.250000; Locale.CHINA keeps a dot as the decimal
        // separator.
        callback.onSuccess(best.getLongitude(), best.getLatitude(),
                String.format(Locale.CHINA, "%.6f,%.6f", best.getLatitude(), best.getLongitude()));
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // geo: URIs put latitude before longitude; the q= part adds the encoded address as a label
        // at that point.
        String point = latitude + "," + longitude;
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(address) + ")");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
