/*
 * Downloads an APK from the URL in the start intent, shows its progress in a notification, and
 * reports each state on RxBus. onCreate builds the notification and injects DataManager. Each
 * onStartCommand posts state 0 and starts a download, whose body is written to disk on the io
 * thread. Progress posts state 1 and updates the notification. Finishing posts state 2 and opens
 * the installer; failure posts -1. Both outcomes stop the service. onDestroy disposes a download
 * that is still running and removes its notification.
 */
package com.garnedor.unions.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.dagger.component.DaggerServiceComponent;
import com.garnedor.unions.dagger.component.ServiceComponent;
import com.garnedor.unions.dagger.module.ServiceModule;
import com.garnedor.unions.module.DataManager;
import com.garnedor.unions.module.event.DownloadEvent;
import com.garnedor.unions.module.http.response.BaseDownLoadObserver;
import com.garnedor.unions.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

public class DownloadService extends Service {
    /**
     * Shared by createNotificationChannel, the builder and the channel deletion in onDestroy, so
     * all three act on the same channel.
     */
    private static final String CHANNEL_ID = "download";
    /**
     * Intent extra key under which starters must put the APK URL.
     */
    public static final String DOWNLOAD_URL = "download_url";

    /**
     * A single id is reused for every notify call, so each update replaces the same notification
     * instead of adding one.
     */
    private static final int NOTIFICATION_ID = 69651;
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder builder;
    private String url = "";
    private String saveName;
    private Disposable disposable;

    @Inject
    DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
        // dataManager is ready before onStartCommand runs, because the system always calls
        // onCreate first.
        getServiceComponent().inject(this);
    }

    protected ServiceComponent getServiceComponent() {
        return DaggerServiceComponent.builder()
                .appComponent(App.getAppComponent())
                .serviceModule(getServiceModule())
                .build();
    }

    protected ServiceModule getServiceModule() {
        return new ServiceModule(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // States posted in this class: 0 started, 1 progress, 2 finished, -1 failed.
        RxBus.getDefault().post(new DownloadEvent().setState(0));
        url = intent.getStringExtra(DOWNLOAD_URL);
        downloadStart();
        // Killed during a download, the service is restarted with this same intent, and so its url
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    private void downloadStart() {
        // The current time in milliseconds serves as the task id and the file name. For example,
        // 123456 gives 123456.apk.
        String taskId = String.valueOf(System.currentTimeMillis());
        saveName = taskId + ".apk";

        // Write the body to disk on the io thread, then hand the file path to the main thread
        disposable = dataManager.downloadApk(taskId, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(data -> FileUtils.writeToFile(data.byteStream(), saveName))
                .observeOn(AndroidSchedulers.mainThread())
                .map(responseBody -> FileUtils.getDownloadDir() + saveName)
                .subscribeWith(new BaseDownLoadObserver<String>(taskId) {
                    @Override
                    public void onFinished(String path) {
                        // installAPK also stops the service, so a successful download ends the
                        // service from here.
                        installAPK(path);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        builder.setContentText(getResources().getString(R.string.download_failed));
                        // The failed notification is no longer ongoing, so the user can swipe it
                        // away.
                        builder.setOngoing(false);
                        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                        RxBus.getDefault().post(new DownloadEvent().setState(-1));
                        stopService(new Intent(DownloadService.this, DownloadService.class));
                    }

                    @Override
                    public void onProgress(String taskId, int progress) {
                        // The maximum is fixed at 100, so progress is read as a percentage. For
                        // example, 42 shows a 42% bar and the text "42%".
                        builder.setProgress(100, progress, false);
                        builder.setContentInfo(String.format(Locale.getDefault(), "%d%%", progress));
                        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
                        RxBus.getDefault().post(new DownloadEvent().setState(1).setProgress(progress));
                    }
                });
    }

    private void initNotification() {
        Context context = App.getInstance();

        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is high importance. The call does nothing below Android O or when the
        // channel already exists.
        createNotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH,
                context.getString(R.string.upgrading));

        builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(context.getString(R.string.upgrading));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.downloading));
        builder.setNumber(0);
        // Ongoing keeps the notification from being swiped away while downloading. Auto-cancel
        // clears it when tapped once the install intent is set.
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());

    }

    private void installAPK(String path) {
        Context context = App.getInstance();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileUtils.getUriFromPath(context, path),
                    "application/vnd.android.package-archive");
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The same intent serves both the notification tap and the direct start below, so the
        // installer can be reopened from the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder.setContentText(context.getString(R.string.download_finished_click_to_install));
        builder.setContentIntent(pendingIntent);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        RxBus.getDefault().post(new DownloadEvent().setState(2).setDownloadPath(path));
        context.startActivity(intent);
        context.stopService(new Intent(context, DownloadService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download that has ended keeps its install or failed notification and its channel
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            mNotificationManager.cancel(NOTIFICATION_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
            }
        }
    }

    public void createNotificationChannel(String id, String name,
                                          int importance, String describe) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's settings cannot be changed by the app once it exists, so the settings
            // below only apply when the channel is first created.
            if (mNotificationManager.getNotificationChannel(id) != null) {
                return;
            }

            NotificationChannel channel = new NotificationChannel(id, name, importance);

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setLightColor(Color.RED);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.setVibrationPattern(new long[]{0});
            channel.setBypassDnd(false);
            channel.setDescription(describe);
            mNotificationManager.createNotificationChannel(channel);
        }
    }
}
