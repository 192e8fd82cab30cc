package com.velvilin.onlinebookedcar.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where AudioDownloader keeps a downloaded voice file: shayijiao/driverzhuanche on external storage,
 * under the last path segment of its URL.
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static String getLocalFilePath(String url) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "shayijiao" + File.separator + "driverzhuanche";
        return new File(dir, url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath();
    }

    /** True once the file for url exists and is not empty. */
    public static boolean isFileDownloaded(String url) {
        File file = new File(getLocalFilePath(url));
        return file.exists() && file.length() > 0;
    }
}
