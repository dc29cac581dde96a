/*
 * A process-wide uncaught-exception hook used as a singleton. init points crashDir at a folder
 * under the app's internal files directory and installs this object as the default handler,
 * keeping the previous handler. On a crash it logs the stack trace and writes it to a timestamped
 * file. It then passes the exception on to the previous handler, if there was one.
 */
package com.garnedor.unions.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局崩溃捕获：记录日志，写入应用目录下的 crash 文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private File crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // 重复初始化时不把自己当作原处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        LogUtils.d("Crash in %s: %s", thread.getName(), trace);
        // Millisecond precision keeps two crashes in the same second from sharing a file name.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.CHINA).format(new Date());
        // The file is written only if the folder exists or can be created; otherwise the trace is
        // only logged.
        if (crashDir.isDirectory() || crashDir.mkdirs()) {
            try (FileWriter writer = new FileWriter(new File(crashDir, "crash-" + time + ".txt"))) {
                writer.write(trace.toString());
            } catch (IOException e) {
                LogUtils.d("写入崩溃日志失败: %s", e.getMessage());
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
