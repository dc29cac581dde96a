// Stand-in for the IM SDK (com.netease.nimlib.sdk), which no registry here serves: its receiver
// for the phone maker's push kit. It hands the push token to the SDK (ImServer.pushToken) and opens
// the app when a push notification is opened.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nimlib.sdk.ImServer;

public class HWPushMessageReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        ImServer.pushToken = token;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (event == Event.NOTIFICATION_OPENED && launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
