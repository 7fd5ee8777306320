/*
 * Offers an in-app APK update. checkUpdate compares version strings and, when the given one is
 * higher, builds a FileDownThread and shows a prompt. Accepting opens a non-cancelable progress
 * dialog and starts the thread, whose Handler messages drive the progress bar. Any message outside
 * 0 to 100 closes that dialog and tries to install the downloaded file. checkUpdate must run
 * first, since both dialogs use the thread, listener and path that it sets.
 */
package com.solvovan.health.yhlibrary.file.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvovan.health.yhlibrary.file.FileDownThread;
import com.solvavex.android.arch.lib.utils.AppUtil;
import com.solvovan.health.yhlibrary.utils.ResourceUtil;

import java.io.File;

/**
 * APK更新类
 */
public class UpdateManager {
    //上下文
    private Context mContext;
    //更新是否成功的回调
    private UpdateListener listener;
    //进度条
    private ProgressBar mProgress;
    //文件下载信息
    private FileDownThread fileDownThread;
    private TextView progressTV;
    //对话框
    private Dialog mDownloadDialog;
    //文件下载路径
    private String filePath;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * download thread's messages are handled on that thread, where the views can be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Both -1 (finished) and -2 (error) land here, so a failed download also calls
            // installApk, which returns early when no file exists.
            if (msg.what < 0 || msg.what > 100) {
                mDownloadDialog.dismiss();
                //下载结束,安装新的apk
                installApk();
            } else {
                mProgress.setProgress(msg.what);
                progressTV.setText(msg.what + "%");
            }
        }
    };

    public UpdateManager(Context context) {
        this.mContext = context;
    }


    /**
     * 检测软件更新
     */
    public void checkUpdate(String version, String downUrl, String updateInfo, UpdateListener listener) {
        this.listener = listener;
        if (isUpdate(version)) {
            // The file name is the app label, so installApk must rebuild exactly this directory
            // and label to find the download.
            filePath = mContext.getExternalCacheDir().getAbsolutePath() + "/apk";
            // The thread is only built here; it starts when the user accepts, and a Thread can be
            // started only once, so each new offer needs a new checkUpdate call.
            fileDownThread = new FileDownThread(downUrl, filePath,
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), mHandler);
            showNoticeDialog(updateInfo);
        } else {
            this.listener.noUpdate();
        }

    }

    /**
     * 是否要更新,去掉版本号中的点后按十进制比较
     *
     * @return true为更新
     */
    private boolean isUpdate(String version) {
        // Dots are removed and the digits are read as one decimal number, e.g. "1.2.3" gives 123
        // and "1.3" gives 13, so 123 < 13 reports no update. Any non-digit character makes
        // Integer.valueOf throw NumberFormatException.
        String curVersion = AppUtil.Companion.getVersionName().replace(".", "");
        String newVersion = version.replace(".", "");
        int cur = Integer.valueOf(curVersion);
        int news = Integer.valueOf(newVersion);
        return cur < news;
    }


    /**
     * 显示软件更新对话框,提示用户更新
     */
    private void showNoticeDialog(String updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(ResourceUtil.getStringId(mContext, "soft_update_title"));
        // A null or empty updateInfo falls back to the default string resource.
        if (TextUtils.isEmpty(updateInfo)) {
            builder.setMessage(ResourceUtil.getStringId(mContext, "soft_update_info"));
        } else {
            builder.setMessage(updateInfo);
        }
        // 更新
        builder.setPositiveButton(ResourceUtil.getStringId(mContext, "soft_update_updatebtn"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 显示下载对话框
                        dialog.dismiss();
                        listener.isUpdate();
                        fileDownThread.cancelUpdate = false;
                        showDownloadDialog();
                    }
                });
        // 稍后更新
        builder.setNegativeButton(ResourceUtil.getStringId(mContext, "soft_update_later"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.cancelUpdate();
                    }
                });
        builder.create().show();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(ResourceUtil.getStringId(mContext, "soft_updating"));

        // The progress bar and text view are assigned here, before the thread starts, so they
        // already exist when the Handler receives its first progress message.
        View v = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "softupdate_progress"), null);
        mProgress = (ProgressBar) v.findViewById(ResourceUtil.getId(mContext, "update_progress"));
        progressTV = (TextView) v.findViewById(ResourceUtil.getId(mContext, "update_text"));

        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(ResourceUtil.getStringId(mContext, "soft_update_cancel"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 设置取消状态
                        fileDownThread.cancelUpdate = true;
                        //取消回调
                        listener.breakUpdate();
                    }
                });
        mDownloadDialog = builder.create();
        // Not cancelable, so Back cannot close the dialog without going through the cancel button
        // that sets the flag.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        //主线程开启下载线程
        fileDownThread.start();
    }


    /**
     * 安装APK内容
     */
    private void installApk() {
        // Must match the target built in checkUpdate from filePath and the app label.
        File apkfile = new File(filePath, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
        if (!apkfile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets the install screen start from a Context that is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }
}
