/*
 * Measures and empties the internal cache directory, and the external one only while external
 * storage is mounted.
 */
package com.android.yunhu.health.user.module.setting.utils

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清除
 */
object YHCacheUtils {

    /**
     * 缓存总大小，格式如 0B、12.50KB、3.20MB
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        return formatSize(size)
    }

    /**
     * 删除两个缓存目录中的全部内容，目录本身保留
     */
    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteContents(context.externalCacheDir)
        }
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (!file.isDirectory) return file.length()
        // A directory that cannot be listed counts as 0, so an unreadable tree is skipped rather
        // than failing.
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach {
            // Children are removed first because File.delete does not remove a non-empty
            // directory.
            if (it.isDirectory) deleteContents(it)
            it.delete()
        }
    }

    private fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        // Dividing by 1024, a power of two, always gives a terminating result, so
        // BigDecimal.divide without a scale cannot throw. Example: 5242880 bytes gives 5120 KB,
        // and one more pass gives 5, printed as 5.00MB; the loop stops at TB.
        var value = BigDecimal(size).divide(BigDecimal(1024))
        var unit = 0
        while (value >= BigDecimal(1024) && unit < units.size - 1) {
            value = value.divide(BigDecimal(1024))
            unit++
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit]
    }
}
