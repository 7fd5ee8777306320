/*
 * Returns a cache path, chosen by whether external storage is mounted, and makes a downloaded
 * APK's folder world-readable by running chmod on it.
 */
package com.solvavex.android.arch.widget.update.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {
    //获取缓存目录
    public static String getCachePath(Context context) {
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                context.getExternalCacheDir() : context.getCacheDir()).getPath();
    }

    //change Apk file mode (recursively on its parent directory)
    public static void changeApkFileMode(File apkFile) {
        try {
            // The mode 755 applies to the APK's whole parent folder and everything inside it; the
            // process result is never read.
            String command = "chmod -R 755 " + apkFile.getParent();
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
