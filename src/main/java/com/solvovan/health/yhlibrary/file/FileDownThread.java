/*
 * Downloads a URL on its own thread into filePath/fileName and reports through the Handler: 0 to
 * 100 as progress, -1 when the stream ends and -2 on any exception. The owner stops the copy by
 * setting cancelUpdate to true, which the loop checks only after each chunk is written.
 */
package com.solvovan.health.yhlibrary.file;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownThread extends Thread {
    /**
     * 下载连接
     */
    private String downUrl;
    private Handler handler;
    //文件下载路径
    private String filePath;
    //文件名称
    private String fileName;
    //是否取消更新
    public boolean cancelUpdate = false;

    public FileDownThread(String downUrl, String filePath, String fileName, Handler handler) {
        this.downUrl = downUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        try {
            URL url = new URL(downUrl);
            //以GET方式发送请求
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //建立连接
            conn.connect();
            //获取文件总长度
            int length = conn.getContentLength();

            InputStream is = conn.getInputStream();
            File file = new File(filePath);
            //判断文件夹是否存在
            if (!file.exists()) {
                file.mkdirs();
            }
            File ApkFile = new File(filePath, fileName);
            FileOutputStream fos = new FileOutputStream(ApkFile);
            int count = 0;
            //缓存
            byte buf[] = new byte[1024];
            //写入到文件中
            do {
                int numread = is.read(buf);
                count += numread;
                //计算进度条的位置
                int progress = (int) (((float) count / length) * 100);
                if (length > 0) {
                    handler.sendEmptyMessage(progress);
                }
                // read returns -1 at end of stream, and -1 is then sent as the finished signal.
                if (numread <= 0) {
                    //下载完成
                    handler.sendEmptyMessage(-1);
                    break;
                }
                //写入
                fos.write(buf, 0, numread);
            } while (!cancelUpdate);//点击取消就停止下载

            // A cancelled download also ends here, leaving the partly written file in place.
            fos.close();
            is.close();

        } catch (Exception e) {
            // Any failure sends -2, such as a malformed URL, a network error or an unwritable
            // directory.
            handler.sendEmptyMessage(-2);
            e.printStackTrace();
        }
    }

}
