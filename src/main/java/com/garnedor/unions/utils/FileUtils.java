/*
 * File helpers for downloads. getDownloadDir finds and creates the download folder, writeToFile
 * copies a stream into it, and getUriFromPath turns a path into a content URI through the app's
 * FileProvider authority. writeToFile joins fileName directly onto getDownloadDir's result, which
 * ends with a separator, so fileName needs no leading slash.
 */
package com.garnedor.unions.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.garnedor.unions.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String AUTHORITY = "com.garnedor.unions.fileprovider";
    private static final String DOWNLOAD = "download";

    /**
     * 下载目录（应用外部存储的download目录，外部存储不可用时用内部存储），以分隔符结尾
     */
    public static String getDownloadDir() {
        File dir = App.getInstance().getExternalFilesDir(DOWNLOAD);
        if (dir == null) {
            dir = new File(App.getInstance().getFilesDir(), DOWNLOAD);
        }
        // The folder is created on every call, so writers can open files in it directly.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把流写入下载目录下的fileName，写完关闭流
     */
    public static void writeToFile(InputStream inputStream, String fileName) throws IOException {
        // Declaring the caller's stream in the try header closes it together with the output, even
        // when a read or write throws.
        try (InputStream in = inputStream;
             OutputStream out = new FileOutputStream(getDownloadDir() + fileName)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * 通过FileProvider取得文件的content://地址（安装apk用）
     */
    public static Uri getUriFromPath(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }
}
