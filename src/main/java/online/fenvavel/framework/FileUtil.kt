package online.fenvavel.framework

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    /**
     * The app's own Pictures folder on external storage, or one under its internal files when no
     * external storage is available. Created on first use.
     */
    val externalImageFilesDirPath: String
        get() {
            val app = BaseApplication.instance
            val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: File(app.filesDir, Environment.DIRECTORY_PICTURES)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.absolutePath
        }

    fun isFileExist(path: String): Boolean = File(path).exists()

    /**
     * Deletes a file, or a folder with everything in it. An empty or missing path does nothing.
     */
    fun deleteFile(path: String): Boolean {
        if (path.isEmpty()) return false
        return deleteFile(File(path))
    }

    fun deleteFile(file: File): Boolean {
        if (!file.exists()) return false
        return file.deleteRecursively()
    }

    /**
     * Writes the bitmap as a JPEG, by default to a new time-stamped file in
     * externalImageFilesDirPath. Returns the file, or null when it could not be written.
     */
    @JvmOverloads
    fun saveCameraImage(
        bitmap: Bitmap,
        path: String = File(externalImageFilesDirPath, "IMG_${System.currentTimeMillis()}.jpg").absolutePath
    ): File? {
        val file = File(path)
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw IOException("Bitmap could not be compressed")
                }
                out.flush()
            }
            file
        } catch (e: IOException) {
            // No partly written image is left behind.
            file.delete()
            e.printStackTrace()
            null
        }
    }

    /**
     * Adds the image file to the system gallery and tells the media scanner about it. A null or
     * missing file does nothing.
     */
    fun insertToGalleryAndNotify(context: Context, file: File?) {
        if (file == null || !file.exists()) return
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
