/*
 * Reads, writes, finds and deletes bitmap files in a directory on external storage, turns images
 * into Base64 text, and resolves relative URLs against the application's server URL. Each storage
 * operation first checks that external storage is mounted, and returns false or does nothing if it
 * is not. Finding and deleting share a private filename filter that matches one exact name, or
 * every file when the name is null or empty. The Base64 overloads chain from a name under
 * PhotoUtils.saveDir, to a file, to a decoded bitmap. An image that can't be decoded, or an
 * exception while encoding, yields an empty string.
 */
package online.fenvavel.framework

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.nio.charset.Charset

import kotlin.jvm.JvmOverloads

object ImageUtils {
    fun getPhotoFromSDCard(path: String, photoName: String): Bitmap? {
        var photoBitmap: Bitmap? = null
        val photoPath = path + File.separator + photoName
        // Returns null when the file is absent, and decodeFile also gives null for a file it
        // cannot decode.
        if (FileUtil.isFileExist(photoPath)) {
            photoBitmap = BitmapFactory.decodeFile(photoPath)
        }
        return photoBitmap
    }


    fun checkSDCardAvailable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }


    fun findPhotoFromSDCard(path: String, photoName: String): Boolean {
        if (!checkSDCardAvailable()) return false

        if (!File(path).exists()) {
            return false
        }

        val destDir = File(path)
        val files = destDir.listFiles(ImageFilter(photoName))

        // A null listing (the path is not a directory, or an I/O error) and an empty listing both
        // count as not found.
        return !(files == null || files.isEmpty())

    }


    fun savePhotoToSDCard(photoBitmap: Bitmap?, path: String,  photoName: String) {
        if (checkSDCardAvailable() && photoBitmap != null) {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val photoFile = File(path, photoName)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(photoFile)
                // PNG is lossless, so the quality of 100 has no effect. The stream is flushed only
                // when compression reports success.
                if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush()
                }
            } catch (e: IOException) {
                // A failed write removes the partly written file, so no truncated image is left
                // behind.
                photoFile.delete()
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }


    fun deleteAllPhoto(path: String): Boolean {
        return deletePhotoAtPathAndName(path, null)
    }


    // A null or empty fileName matches every file in the directory
    fun deletePhotoAtPathAndName(path: String, fileName:String?): Boolean {
        if (!checkSDCardAvailable()) return false
        val destDir = File(path)
        val files = destDir.listFiles(ImageFilter(fileName)) ?: return false
        // Becomes true if at least one file is deleted, even when others fail. An empty directory
        // yields false.
        var isDeleteSucceed = false
        for (file in files) {
            if (file.delete()) {
                isDeleteSucceed = true
            }
        }
        return isDeleteSucceed
    }

    @JvmOverloads
    fun getPhotoData(imageSequence: String, quality: Int = 100): String{
        return getPhotoData(File(PhotoUtils.saveDir, imageSequence), quality)
    }

    @JvmOverloads
    fun getPhotoData(file: File, quality: Int = 100): String {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return ""
        return getPhotoData(bitmap, quality)
    }

    @JvmOverloads
    fun getPhotoData(bmp: Bitmap, quality: Int = 100): String = try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream)
        // CRLF keeps Base64 line wrapping but ends each line with \r\n instead of \n.
        val encode = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.CRLF)
        String(encode, Charset.forName("UTF-8"))
    } catch (ex: Throwable) {
        ""
    }

    // Resolves URLs without an http, assets or file scheme against the server URL
    fun checkUrl(url: String): String {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            val index = url.indexOf(":")
            var protocol = ""
            // A colon at index 0, or no colon at all, leaves the protocol empty. So "img/a.png"
            // becomes serverUrl + "img/a.png", and "/img/a.png" loses its leading slash before the
            // same join. A URL with an "https" scheme is kept because "https" starts with "http".
            if (index > 0) {
                protocol = url.substring(0, index)
            }

            if (!protocol.startsWith("http") && protocol != "assets" && protocol != "file") {
                if (url.startsWith("/")) {
                    url = BaseApplication.getInstance()!!.serverUrl + url.substring(1)
                } else {
                    url = BaseApplication.getInstance()!!.serverUrl + url
                }
            }
        }

        return url
    }


    private class ImageFilter(private val name:String?) : FilenameFilter {

        override fun accept(dir: File, filename: String): Boolean {
            // The dir argument is ignored, so subdirectories with a matching name are accepted as
            // well.
            return TextUtils.isEmpty(name) || name == filename
        }
    }
}
