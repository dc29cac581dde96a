/*
 * Checks that UpLoadFileUtils builds multipart/form-data bodies with each part under the form name
 * "file" and its file's own name. It also checks that the observer's progress callbacks reach 100
 * while the body is written, and a SnackBarUtil case is included. Every body is written in full
 * into an okio Buffer, which is what drives the progress callbacks. JUnit builds a new instance
 * per test, so each test starts with an empty progress list.
 */
package com.garnedor.unions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.os.Looper;
import android.widget.TextView;

import com.garnedor.unions.module.http.response.BaseFileUploadObserver;
import com.garnedor.unions.module.http.response.FileUploadRequestBody;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpLoadFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Records every percentage the observer reports, in order; success and failure callbacks do
     * nothing since only progress is asserted.
     */
    private final List<Integer> progress = new ArrayList<>();
    private final BaseFileUploadObserver<ResponseBody> observer = new BaseFileUploadObserver<ResponseBody>() {
        @Override public void onUpLoadSuccess(ResponseBody body) { }
        @Override public void onUpLoadFail(Throwable e) { }
        @Override public void onProgress(int percent) { progress.add(percent); }
    };

    private File file(String name, int size) throws Exception {
        File f = tmp.newFile(name);
        // The files hold only zero bytes; only their length matters for the Content-Length and
        // progress values.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    private String written(MultipartBody body) throws Exception {
        assertEquals("multipart/form-data", body.type().toString());
        Buffer out = new Buffer();
        // Writing the body is what reads each file part, so progress callbacks fire only during
        // this call.
        body.writeTo(out);
        return out.readUtf8();
    }

    @Test
    public void filesGoUnderFileAndEachReachesFullProgress() throws Exception {
        String sent = written(UpLoadFileUtils.filesToMultipartBody(Arrays.asList(file("a.jpg", 20000), file("b.jpg", 10)), observer));
        assertTrue(sent.contains("name=\"file\"; filename=\"a.jpg\"") && sent.contains("name=\"file\"; filename=\"b.jpg\""));
        // One observer serves both files, so the list holds the 20000-byte file's steps 40, 81,
        // 100 followed by the 10-byte file's single 100.
        assertEquals(Arrays.asList(40, 81, 100, 100), progress);
    }

    @Test
    public void oneFileGoesUnderFileWithProgress() throws Exception {
        File f = file("c.jpg", 9000);
        String sent = written(UpLoadFileUtils.fileToMultipartBody(f, new FileUploadRequestBody(f, observer)));
        // The single part carries an octet-stream type and a Content-Length equal to the 9000
        // bytes written.
        assertTrue(sent.contains("name=\"file\"; filename=\"c.jpg\"\r\nContent-Type: application/octet-stream\r\nContent-Length: 9000"));
        // Only the last reported value is checked, because the number of steps before it depends
        // on how the body is written in chunks.
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void snackBarShowsItsMessage() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SnackBarUtil.show(activity.findViewById(android.R.id.content), "已保存");
        // Idling lets the snackbar's posted show run before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text is the design library's id for the message view inside a snackbar.
        assertEquals("已保存", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }
}
