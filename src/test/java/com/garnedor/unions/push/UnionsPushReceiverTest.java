/*
 * Sends the registration broadcast with a device token to the app's own package. It then checks
 * that the token reached ImServer.pushToken and appears in some log message.
 */
package com.garnedor.unions.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;
import com.netease.nimlib.sdk.ImServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UnionsPushReceiverTest extends AppTestBase {

    @Test
    public void tokenBroadcastReachesReceiverAndImSdk() {
        App.getInstance().sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .setPackage(App.getInstance().getPackageName()).putExtra("device_token", "hw-token-42"));
        // Broadcast delivery is queued on the main looper, so nothing is received until it idles.
        idle();

        assertEquals("hw-token-42", ImServer.pushToken);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("hw-token-42")));
    }
}
