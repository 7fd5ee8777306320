/*
 * Saves a remote image into a folder on external storage by reusing Glide's download cache.
 * downImage asks Glide for the original-size file for the URL and copies it to a new timestamped
 * .jpg under a fixed directory. It then broadcasts a media-scanner intent so gallery apps list the
 * file. Glide's blocking get rejects the main thread, and that exception is caught here. So on the
 * main thread, as when the download fails, nothing is saved.
 */
package com.android.solvovan.health.module.core.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.solvavex.android.arch.lib.utils.ContextUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Glide下载图片并保存到本地
 */
class GlideDownUtil {

    companion object {

        /**
         * 下载照片
         *
         * @param url
         */
        fun downImage(url: String) {
            val oldPath = getImageCachePath(url)
            // Runs even when the download failed, so the directory may be created without a file
            // being written.
            val newPath = getImagePath()
            if (oldPath != null) {
                copyFile(oldPath, newPath)//把缓存文件复制出来改名
                // 最后通知图库更新
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(newPath))
                ContextUtil.get().sendBroadcast(intent)
            }
        }

        /**
         * 获取保存图片的地址
         */
        private fun getImagePath(): String {
            // mkdir creates only the last folder; if that fails, opening the output stream throws
            // and copyFile catches it.
            val path = Environment.getExternalStorageDirectory().toString() + "/com.android.solvovan.health.user/"
            if (!File(path).exists()) {
                File(path).mkdir()
            }
            // Named by the current time in milliseconds, so two saves in the same millisecond
            // write to the same file. The name always ends in .jpg, whatever the source format.
            return path + System.currentTimeMillis() + ".jpg"
        }

        /**
         * 获取已缓存的图片的地址，失败时返回null
         *
         * @param url
         */
        private fun getImageCachePath(url: String): String? {
            val target = Glide.with(ContextUtil.get())
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            try {
                // Blocks until Glide has the file or fails; a failure returns null and downImage
                // does nothing.
                val result = target.get()
                return result.absolutePath
            } catch (e: Exception) {
                return null
            }

        }

        /**
         * 复制文件
         *
         * @param oldPath
         * @param newPath
         */
        private fun copyFile(oldPath: String?, newPath: String) {
            try {
                // bytesum is only printed as the copy goes and is never returned.
                var bytesum = 0
                var byteread = 0
                val oldfile = File(oldPath)
                if (oldfile.exists()) { //文件存在时
                    val inStream = FileInputStream(oldPath) //读入原文件
                    val fs = FileOutputStream(newPath)
                    val buffer = ByteArray(1444)
                    while (true) {
                        byteread = inStream.read(buffer)
                        if (byteread == -1) {
                            break
                        }
                        bytesum += byteread //字节数 文件大小
                        println(bytesum)
                        fs.write(buffer, 0, byteread)
                    }
                    inStream.close()
                    fs.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }
    }
}
