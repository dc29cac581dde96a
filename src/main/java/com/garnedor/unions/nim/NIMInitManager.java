/*
 * Shows a status-bar notification for incoming IM messages. init(true) registers one shared
 * observer with the SDK's receive-message stream, and init(false) removes it. notifyMessage runs
 * for each message in a batch and skips the notice when the toggle in NoticePreferences is off or
 * the user is viewing that chat or the recent list. Otherwise it posts a notice that opens
 * MainActivity. NimCache must hold a context before the first notice is posted.
 */
package com.garnedor.unions.nim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garnedor.unions.R;
import com.garnedor.unions.nim.config.NoticePreferences;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 消息提醒：收到云信消息时，若提醒开关打开且不在该会话中，在状态栏通知，点击进入主界面
 */
public class NIMInitManager {

    private static final String CHANNEL_ID = "nim_message";

    /**
     * One instance, so init(true) and init(false) hand the SDK the same observer object, which is
     * what lets it be unregistered.
     */
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        for (IMMessage message : messages) {
            notifyMessage(message);
        }
    };

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化消息提醒
     */
    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    private void notifyMessage(IMMessage message) {
        // 正在查看该会话或最近会话列表时不提醒
        String chatting = NIMClient.getService(MsgService.class).getChattingAccount();
        // As the check reads, "all" marks the recent contacts list and a matching session id marks
        // the open chat; either one suppresses the notice.
        if (!NoticePreferences.getNotificationToggle() || "all".equals(chatting)
                || TextUtils.equals(chatting, message.getSessionId())) {
            return;
        }
        Context context = NimCache.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel again with the same id does not
        // reset it, so doing it on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_message), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all notices share one PendingIntent, and
        // each of them opens the main screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The session id's hash is the notification id, so a new message from the same chat
        // replaces that chat's earlier notice while other chats get their own.
        manager.notify(message.getSessionId().hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
