/*
 * Records crash reports for the app. It is a lazily created singleton, and init() must run before
 * a crash so that the report directory and version fields are filled in. Once init() has run, it
 * is the default uncaught-exception handler. On a crash it writes the device and version header
 * and the stack traces to a timestamped text file. It also shows a toast from a helper thread,
 * waits two seconds and ends the process.
 */
package com.android.yunhu.health.lib.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.android.yunhu.health.lib.utils.toast.ToastUtil;
import com.solvavex.android.arch.lib.utils.ContextUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class CrashUtil implements Thread.UncaughtExceptionHandler {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile CrashUtil mInstance;
    private String crashDir;
    private String versionName;
    private int versionCode;
    private boolean mInitialized;

    private CrashUtil() {
    }

    public static CrashUtil getInstance() {
        if (mInstance == null) {
            synchronized (CrashUtil.class) {
                if (mInstance == null) {
                    mInstance = new CrashUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs only once, and repeat calls return true. If the package lookup fails it returns false
     * and the handler is not installed.
     */
    public boolean init() {
        if (mInitialized){
            return true;
        }
        // Reports go to the external cache when storage is mounted, otherwise to internal cache,
        // in a "crash" subfolder either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            crashDir = ContextUtil.get().getExternalCacheDir().getPath() + File.separator + "crash" + File.separator;
        } else {
            crashDir = ContextUtil.get().getCacheDir().getPath() + File.separator + "crash" + File.separator;
        }
        try {
            PackageInfo packageInfo = ContextUtil.get().getPackageManager().getPackageInfo(ContextUtil.get().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
        mInitialized = true;
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // A timeout on the finalizer watchdog thread returns early, so the process is neither
            // logged nor ended here.
            if (thread.getName().equals("FinalizerWatchdogDaemon") && throwable instanceof TimeoutException) {
                return;
            }
            handleException(throwable);
            // handleException has already written the file synchronously, so this pause mainly
            // gives the toast time to appear before exit.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e("Exception", e.getMessage());
        }

        // Reached after both a normal handling pass and an interrupted sleep.
        System.exit(0);
    }

    private String getCrashHead() {
        return "\n************* Crash Log Head ****************" +
                "\nDevice Manufacturer: " + Build.MANUFACTURER +
                "\nDevice Model       : " + Build.MODEL +
                "\nAndroid Version    : " + Build.VERSION.RELEASE +
                "\nAndroid SDK        : " + Build.VERSION.SDK_INT +
                "\nApp VersionName    : " + versionName +
                "\nApp VersionCode    : " + versionCode +
                "\n************* Crash Log Head ****************\n\n";
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // File names carry only second precision, so two crashes in the same second share a name,
        // and because append is false the later one replaces the earlier.
        final String crashFileName = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault())
                .format(new Date());

        final String fullPath = crashDir + crashFileName + ".txt";

        throwable.printStackTrace();
        PrintWriter pw = null;
        try {
            //在带有自己Looper的子线程中显示Toast
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A thread without a Looper cannot show a Toast, and loop() keeps this thread
                    // alive until the process exits.
                    Looper.prepare();
                    ToastUtil.showShort("程序开小差啦！");
                    Looper.loop();
                }
            }).start();

            File dir = new File(crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            pw = new PrintWriter(new FileWriter(fullPath, false));
            pw.write(getCrashHead());
            throwable.printStackTrace(pw);
            Throwable cause = throwable.getCause();
            // Walks the cause chain to its end, writing each cause's trace after the top-level
            // one.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Closing in finally also flushes whatever was written before an IOException.
            if (pw != null) {
                pw.close();
            }
        }

        return true;
    }
}
