/*
 * Tests the upgrade dialog and the download service it starts. Each test instance subscribes to
 * DownloadEvent on the shared RxBus and records events in order. The dialog is shown either by
 * MainActivity on startup or directly through showGradeTip. download() taps its confirm button,
 * then builds and starts the service from the intent that tap fired. Tests then wait on dialog
 * text, events, notifications and started or stopped services.
 */
package com.garnedor.unions.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.garnedor.unions.R;
import com.garnedor.unions.app.App;
import com.garnedor.unions.backend.BackendServer;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.event.DownloadEvent;
import com.garnedor.unions.service.DownloadService;
import com.garnedor.unions.support.AppTestBase;
import com.garnedor.unions.utils.FileUtils;
import com.garnedor.unions.view.main.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

public class UpGradeFragmentTest extends AppTestBase {
    private final List<DownloadEvent> events = new ArrayList<>();
    /**
     * Subscribed when the test instance is built and disposed after each test, so subscribers do
     * not pile up on the shared bus.
     */
    private final Disposable watch = RxBus.getDefault().toFlowable(DownloadEvent.class).subscribe(events::add);
    private final ShadowApplication app = shadowOf(App.getInstance());

    @After
    public void stopWatching() {
        watch.dispose();
    }

    /**
     * The dialog lives in the framework fragment manager under this tag and appears
     * asynchronously, so the helper polls for it.
     */
    private static UpGradeFragment dialog(Activity host) {
        waitFor(() -> host.getFragmentManager().findFragmentByTag("UpGradeFragment") != null);
        return (UpGradeFragment) host.getFragmentManager().findFragmentByTag("UpGradeFragment");
    }

    /**
     * Shows the dialog on a bare activity with a fixed version and note; force decides whether the
     * cancel button is offered.
     */
    private static UpGradeFragment show(String url, boolean force) {
        Activity host = Robolectric.setupActivity(Activity.class);
        new UpGradeFragment().showGradeTip(host, "1.1.0", "修复问题", url, force);
        return dialog(host);
    }

    private static TextView view(UpGradeFragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static String text(UpGradeFragment f, int id) {
        return view(f, id).getText().toString();
    }

    private static String string(int id) {
        return App.getInstance().getString(id);
    }

    /**
     * Tapping the right button fires the service intent; the service is only created here and
     * onStartCommand is called by hand, so the test can check its return value and keep the
     * controller to destroy it later.
     */
    private ServiceController<DownloadService> download(UpGradeFragment f) throws Exception {
        // FileProvider按authority缓存根目录，每个测试的临时目录却不同
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        view(f, R.id.alert_right_button_tv).performClick();
        Intent start = app.getNextStartedService();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        // 下载中进程被杀时，系统带着原来的intent（即url）重启服务
        assertEquals(Service.START_REDELIVER_INTENT, service.get().onStartCommand(start, 0, 1));
        return service;
    }

    /**
     * Reads and consumes the next stopped-service entry, so each call checks one stop.
     */
    private boolean stopped() {
        return DownloadService.class.getName().equals(app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void versionCheckOpensTheDialogWithVersionAndLines() {
        // MainActivity checks the version on startup and shows the dialog itself, with the
        // reported version and its change lines.
        UpGradeFragment f = dialog(Robolectric.setupActivity(MainActivity.class));
        assertEquals(App.getInstance().getString(R.string.tip_up_grade_title, "1.1.0"), text(f, R.id.alert_title_tv));
        assertEquals("1.新增会议室入口\n2.提高软件稳定性", text(f, R.id.alert_content_tv));
    }

    @Test
    public void downloadReportsProgressSavesTheApkAndInstallsIt() throws Exception {
        UpGradeFragment f = dialog(Robolectric.setupActivity(MainActivity.class));
        download(f);
        // The dialog is dismissed once the download completes and the install starts.
        waitFor(() -> !f.isAdded());
        DownloadEvent done = events.get(events.size() - 1);
        // The event before the last reports 100 progress, so the completion event follows the
        // final progress event.
        assertEquals(100, events.get(events.size() - 2).getProgress());
        assertEquals(2, done.getState());
        assertTrue(done.getDownloadPath().startsWith(FileUtils.getDownloadDir()));
        // The served file is 16 * 1024 = 16384 bytes, and the saved copy must match.
        assertEquals(16 * 1024, new File(done.getDownloadPath()).length());
        Intent install = app.getNextStartedActivity();
        // The install intent carries the APK MIME type and a content URI under the app's
        // FileProvider authority instead of a file path.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.garnedor.unions.fileprovider", install.getData().getAuthority());
        // FileProvider把uri解析回文件，报出它的名字和大小
        try (Cursor apk = App.getInstance().getContentResolver().query(install.getData(), null, null, null, null)) {
            apk.moveToFirst();
            assertEquals(new File(done.getDownloadPath()).getName(), apk.getString(apk.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(16 * 1024, apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The first notification ends at 100 progress with the tap-to-install text.
        Notification n = shadowOf((NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(string(R.string.download_finished_click_to_install), n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(stopped());
    }

    @Test
    public void failedDownloadOffersReDownload() throws Exception {
        // A path that is not served makes the download fail.
        String url = backend.baseUrl() + "download/none.apk";
        UpGradeFragment f = show(url, false);
        download(f);
        waitFor(() -> string(R.string.reDownload).equals(text(f, R.id.alert_right_button_tv)));
        assertEquals(string(R.string.download_failed), text(f, R.id.download_progress_tv));
        assertTrue(stopped());
        // Re-download starts the service again with the same URL.
        view(f, R.id.alert_right_button_tv).performClick();
        idle();
        assertEquals(url, app.getNextStartedService().getStringExtra(DownloadService.DOWNLOAD_URL));
    }

    @Test
    public void cancelStopsTheService() throws Exception {
        // 只发出一半就停住的下载
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back when building the URL.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            // Declares 2000 bytes but sends 1000 and then blocks, so progress stops at 1000/2000 =
            // 50%.
            ex.sendResponseHeaders(200, 2000);
            ex.getResponseBody().write(new byte[1000]);
            ex.getResponseBody().flush();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        slow.start();
        UpGradeFragment f = show("http://127.0.0.1:" + slow.getAddress().getPort() + "/a.apk", false);
        ServiceController<DownloadService> service = download(f);
        waitFor(() -> "50%".equals(text(f, R.id.download_progress_tv)));
        assertEquals(string(R.string.cancel_download), text(f, R.id.alert_left_button_tv));
        // The left button, labelled cancel during a download, stops the service.
        view(f, R.id.alert_left_button_tv).performClick();
        assertTrue(stopped());
        // Destroying the service, then releasing the blocked handler, lets the server stop with no
        // delay.
        service.destroy();
        release.countDown();
        slow.stop(0);
        waitFor(() -> !f.isAdded());
    }

    @Test
    public void forcedUpdateHasNoCancelAndOffersInstall() throws Exception {
        UpGradeFragment f = show(backend.baseUrl() + BackendServer.APK_PATH, true);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, view(f, R.id.alert_left_button_tv).getVisibility());
        download(f);
        // In forced mode the dialog stays after the download and its right button turns into
        // install.
        waitFor(() -> string(R.string.install_apk).equals(text(f, R.id.alert_right_button_tv)));
        assertEquals("100%", text(f, R.id.download_progress_tv));
        // Clears activities started so far, so the next one read is the one the install button
        // starts.
        app.clearNextStartedActivities();
        view(f, R.id.alert_right_button_tv).performClick();
        idle();
        // The install URI ends with the downloaded file's name.
        assertEquals(new File(events.get(events.size() - 1).getDownloadPath()).getName(), app.getNextStartedActivity().getData().getLastPathSegment());
    }
}
