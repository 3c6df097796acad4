/*
 * Process-wide helpers held in a singleton: recursive clearing of this app's cache directories,
 * and time-based click throttling that keeps shared state between calls.
 */
package online.fenvavel.framework

import android.content.Context
import android.os.Environment

import java.io.File

object Utils {
    private const val MIN_CLICK_DELAY_TIME = 800
    /**
     * Time of the previous isFastClick call, shared by every caller because Utils is an object.
     */
    private var lastClickTime: Long = 0
    /**
     * 清除本应用内部缓存
     *
     * @param context context
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        // The external cache is touched only when external storage is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // True when at least 800 ms have passed since the last call; for calls at 1000 and 1500
        // the second gives false, and the stored time is updated either way.
        val flag = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME
        lastClickTime = currentTime
        return flag
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // Children are deleted depth first, and the walk stops at the first failure, leaving
            // the rest in place.
            val children: Array<String> = dir.list()
            var i = 0
            val size = children.size
            while (i < size) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
                i++
            }
            return dir.delete()
        }
        // 普通文件直接删除
        return dir != null && dir.delete()
    }

}
