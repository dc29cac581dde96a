/*
 * Reads the message-notice toggle from the nim_notice preferences file; NIMInitManager checks it
 * before posting each notice.
 */
package com.garnedor.unions.nim.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnedor.unions.nim.NimCache;

/**
 * 消息提醒设置
 */
public class NoticePreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    /**
     * 通知栏提醒开关，默认开启
     */
    public static boolean getNotificationToggle() {
        // With true as the default, notices show until false is written under this key.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    private static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("nim_notice", Context.MODE_PRIVATE);
    }
}
