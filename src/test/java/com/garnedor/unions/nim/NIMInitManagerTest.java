/*
 * Checks when a P2P message delivered to the logged-in IM account raises a notification. A
 * delivery should raise exactly one notification, carrying the message text and opening
 * MainActivity. No notification should follow while that session is viewed, while all sessions
 * count as viewed, or once "notification_toggle" in the "nim_notice" preferences is false.
 * Notifications are counted through Robolectric's shadow of the system NotificationManager.
 */
package com.garnedor.unions.nim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.support.ImTestSupport;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class NIMInitManagerTest extends AppTestBase {

    @Test
    public void deliveredMessageNotifiesUnlessToggledOffOrViewed() {
        ImTestSupport.login(NIM_ME);
        MsgService msgService = NIMClient.getService(MsgService.class);
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        ImTestSupport.deliver(NIM_OTHER, "你好");
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("你好", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Clearing here means the final size check of zero counts only what the three later
        // deliveries raise.
        manager.cancelAll();

        // 正在查看该会话，或最近会话列表打开时
        msgService.setChattingAccount(NIM_OTHER, SessionTypeEnum.P2P);
        ImTestSupport.deliver(NIM_OTHER, "在吗");
        // MSG_CHATTING_ACCOUNT_ALL with SessionTypeEnum.None is the recent-contacts-list-open
        // case, so even a third account, "tiexi3", must stay silent.
        msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_ALL, SessionTypeEnum.None);
        ImTestSupport.deliver("tiexi3", "在吗");
        // Viewing is reset to none before the toggle case, so only the preference can suppress the
        // last delivery.
        msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        // 提醒开关关闭时
        App.getInstance().getSharedPreferences("nim_notice", Context.MODE_PRIVATE).edit()
                .putBoolean("notification_toggle", false).commit();
        // commit() above writes synchronously, so the switched-off toggle is already stored when
        // this message arrives.
        ImTestSupport.deliver("tiexi3", "在吗");
        assertEquals(0, notifications.size());
    }
}
