/*
 * Checks that CrashHandler is the installed default uncaught-exception handler. After init, an
 * uncaught exception on a new thread should be written to a file under filesDir/crash and handed
 * to the handler that was default at init time. A recording handler is made default before init,
 * and the original is restored in finally so later tests keep CrashHandler.
 */
package com.garnedor.unions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnedor.unions.app.App;
import com.garnedor.unions.support.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CrashHandlerTest extends AppTestBase {

    @Test
    public void crashIsWrittenToFileAndPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), installed);
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(App.getInstance());
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            // join waits until the thread has died, and the uncaught handler runs in that thread
            // before it terminates, so the file and the hand-off exist by the assertions.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        assertEquals("boom", passedOn.get(0).getMessage());
        File[] files = new File(App.getInstance().getFilesDir(), "crash").listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
    }
}
