/*
 * Receives HMS push callbacks through the NIM mixed-push receiver and forwards each one to the
 * parent unchanged. The only added step is logging the push token in onToken before passing it on.
 */
package com.garnedor.unions.push;

import android.content.Context;
import android.os.Bundle;

import com.garnedor.unions.utils.LogUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class UnionsPushReceiver extends HWPushMessageReceiver {

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        return super.onPushMsg(context, bytes, bundle);
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
        super.onEvent(context, event, bundle);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // The token is logged before the parent handles it, so it appears in the log even if the
        // parent's handling fails.
        LogUtils.d(token);

        super.onToken(context, token, bundle);
    }
}
