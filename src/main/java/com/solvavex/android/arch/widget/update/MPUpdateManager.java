/*
 * Downloads an APK over HTTP and writes it to a ".part" file next to the target. When the write
 * finishes, the ".part" file is renamed onto "<appName>.apk". The flow is: downloadCustomer queues
 * the request, OkHttp's thread streams the body through save(), and every result is posted to the
 * main thread through mainHandler. Each posted callback checks the shared volatile canceled flag
 * when it runs. That is how cancel() silences callbacks already posted, and it also makes save()
 * stop between buffers. The flag and the current call are fields of the manager, so one manager
 * handles one download at a time.
 */
package com.solvavex.android.arch.widget.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.solvavex.android.arch.widget.update.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new APK into the cache directory on OkHttp's background thread and reports to the
 * caller's callback on the main thread; the caller shows the progress itself. installIntent opens
 * the system installer on the downloaded file through the app's FileProvider (MyFileProvider,
 * authority "<package>.fileprovider").
 */
public class MPUpdateManager {

    /**
     * onStart, and onFail for a malformed URL, run on the thread that called downloadCustomer.
     * onLoading, onComplete and the other onFail calls run on the main thread.
     */
    public interface DownloadCallBack {
        void onStart();

        /**
         * Only called when the server gives the size, so total is above 0.
         */
        void onLoading(long total, long readbyte);

        void onComplete(String path);

        void onFail(Exception e);

        void cancel();
    }

    private static final String APK_DIR = "apk";

    /**
     * One OkHttpClient per manager, used for every download it starts.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because these are written on the calling thread and read on OkHttp's thread and the
     * main thread.
     */
    private volatile Call call;
    private volatile boolean canceled;

    /**
     * Downloads url to "<cache>/apk/<appName>.apk". desc is the text of the caller's own progress
     * display, which it shows from the callback; nothing here shows it.
     */
    public void downloadCustomer(Context context, String appName, String desc, String url,
                                 final DownloadCallBack callBack) {
        // Reset on each download, so a new download after cancel() reports normally again.
        canceled = false;
        final File dir = new File(PathUtils.getCachePath(context), APK_DIR);
        final File apk = new File(dir, appName + ".apk");
        // onStart runs before the URL is checked, so a bad URL gives onStart and then onFail, both
        // synchronously.
        callBack.onStart();
        Request request;
        try {
            // OkHttp's Request.Builder.url throws IllegalArgumentException for a malformed URL or
            // a scheme other than http or https.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callBack.onFail(e);
            return;
        }
        call = client.newCall(request);
        // enqueue runs these callbacks on OkHttp's dispatcher thread, so the blocking file writes
        // in save() stay off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it takes the same fail path as a
                    // network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                    }
                    save(response.body(), dir, apk, callBack);
                    // This runs after save() has renamed the file, so it acts on the final APK
                    // name.
                    PathUtils.changeApkFileMode(apk);
                    final String path = apk.getAbsolutePath();
                    // canceled is checked when the Runnable runs, not when it is posted. A
                    // cancel() that falls between the two still suppresses onComplete.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!canceled) {
                                callBack.onComplete(path);
                            }
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, e);
                } finally {
                    // Closed in finally, so the connection is released on success and on every
                    // failure.
                    response.close();
                }
            }
        });
    }

    /**
     * Stops the download; no more callbacks follow.
     */
    public void cancel() {
        // The flag is set before the call is cancelled, so every Runnable already posted sees it.
        canceled = true;
        Call current = call;
        if (current != null) {
            // Cancelling makes OkHttp fail the call or the stream being read. The resulting fail()
            // is silenced by the flag.
            current.cancel();
        }
    }

    /**
     * An intent that opens the system installer on the APK at path.
     */
    public static Intent installIntent(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when the intent is started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// URIs may not leave the app from Android 7 on.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // setDataAndType sets the URI and the APK MIME type together. Calling setData alone would
        // clear the type.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Writes to a temporary file first, so an interrupted download never leaves a partial APK under
     * the final name.
     */
    private void save(ResponseBody body, File dir, File apk, final DownloadCallBack callBack) throws IOException {
        if (body == null) {
            throw new IOException("empty response");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Example: "app.apk" is written as "app.apk.part" in the same folder, so renameTo stays
        // within one file system.
        File part = new File(dir, apk.getName() + ".part");
        // contentLength is -1 when the server sends no length. In that case no progress is posted.
        final long total = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        // try-with-resources closes both streams before the rename below.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            // The flag is checked after each read, so a cancel takes effect within one 8 KB
            // buffer.
            while ((n = in.read(buffer)) != -1) {
                if (canceled) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, n);
                read += n;
                // read * 100 is long arithmetic, so large files cannot overflow. Example: with
                // total 2,000,000, a read of 8,192 gives 0 and a read of 1,000,000 gives 50. A
                // post happens only when the percent changes, so at most 101 posts are made.
                int percent = total > 0 ? (int) (read * 100 / total) : -1;
                if (total > 0 && percent != lastPercent) {
                    lastPercent = percent;
                    // Copied into a final local because read keeps changing after the Runnable is
                    // posted.
                    final long readNow = read;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!canceled) {
                                callBack.onLoading(total, readNow);
                            }
                        }
                    });
                }
            }
        }
        // File.renameTo does not reliably replace an existing file, so an old APK with the same
        // name is deleted first.
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot rename " + part + " to " + apk);
        }
    }

    /**
     * Every failure after the request is queued reaches the caller on the main thread, and only if
     * no cancel came first.
     */
    private void fail(final DownloadCallBack callBack, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    callBack.onFail(e);
                }
            }
        });
    }
}
