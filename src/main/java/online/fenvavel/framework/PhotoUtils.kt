/*
 * Runs picked photos through an off-thread pipeline that writes image files and hands progress
 * back through a message handler. `buildCameraIntent` and `buildPhotoPickerIntent` create the
 * capture and picker requests. `processPicture` starts a `ProcessPictureTask` on the thread pool
 * with the returned Intent. The task decodes the image from the Intent's content Uri and writes a
 * thumbnail, a Base64 data file and/or a resized image into `saveDir`, depending on `Options`.
 * Each step sends START then SUCCESS or FAILED messages, and one FINISH is sent after every Intent
 * is done.
 */
@file:Suppress("DEPRECATION")

package online.fenvavel.framework

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

import kotlin.math.roundToInt

import online.fenvavel.framework.handler.BasicImageProcessHandler

object PhotoUtils {
    /**
     * Thumbnails are decoded and scaled against this one bound, so the longer side of a thumbnail
     * ends up 100 pixels.
     */
    private const val THUMBNAILS_SIZE: Int = 100
    /**
     * Only the larger of ImageWidth and ImageHeight counts in `calculateScale`, so resized photos
     * get a longer side of 960 whatever their orientation.
     */
    const val ImageWidth: Int = 720
    const val ImageHeight: Int = 960
    const val ImageQuality: Int = 80

    const val TMP_IMAGE_NAME = "tmp.jpg"
    const val CROP_IMAGE_NAME = "crop.jpg"

    val saveDir: String
        @JvmName("saveDir") get() = FileUtil.externalImageFilesDirPath

    fun getSaveDir(): String = saveDir

    /**
     * Rebuilt on each access from `saveDir`, so it follows any change in the directory path.
     */
    val tmpFile: File @JvmName("tmpFile") get() = File(saveDir, TMP_IMAGE_NAME)

    fun getTmpFile(): File = tmpFile

    val cropFile: File get() = File(saveDir, CROP_IMAGE_NAME)

    val tmpFilePath: String @JvmName("tmpFilePath") get() = tmpFile.absolutePath

    fun getTmpFilePath(): String = tmpFilePath

    /**
     * 构建拍照Intent
     */
    fun buildCameraIntent(): Intent {
        // The camera app writes its result into `tmp.jpg` through this Uri.
        val imageUri = getUri(tmpFile)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The receiving app needs granted access to the Uri; a `FileProvider` content Uri does not
        // open to it otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        return intent
    }

    /**
     * 构建相册Intent
     */
    fun buildPhotoPickerIntent(): Intent {
        // Any image MIME type can be picked; the chosen image comes back as the result Intent's
        // data Uri, which the task reads.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        return intent
    }

    private fun getUri(target: File): Uri {
        // From API 24, plain file Uris cannot be shared with other apps, so a content Uri from
        // `FileProvider` is used; its authority must match a provider registered as the process
        // name plus ".fileprovider".
        val photoUri: Uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(
                BaseApplication.instance,
                BaseApplication.instance.applicationInfo.processName + ".fileprovider",
                target
            )
        } else {
            Uri.fromFile(target)
        }
        return photoUri
    }

    /**
     * These flags choose which outputs the task makes for each Intent: thumbnail, Base64 data
     * file, resized image file.
     */
    class Options(
        val thumbnails: Boolean = false,
        val data: Boolean = false,
        val original: Boolean = false
    ) {
        companion object {
            /**
             * All flags are false, so a task run with this (or with null options) only sends
             * FINISH.
             */
            val default: Options = Options()

            val dataOnly: Options = Options(thumbnails = false, data = true, original = false)
        }
    }

    /**
     * 处理照片
     */
    fun processPicture(
        context: Context,
        handler: BasicImageProcessHandler,
        data: Intent?,
        options: Options
    ) {
        // Always writes under the default `tmp.jpg` name.
        processPicture(context, handler, data, TMP_IMAGE_NAME, options)
    }

    /**
     * 处理照片
     */
    @JvmOverloads
    fun processPicture(
        context: Context,
        handler: BasicImageProcessHandler,
        data: Intent?,
        fileName: String = TMP_IMAGE_NAME,
        options: Options? = null
    ) {
        // Runs on the shared thread pool, so tasks can overlap; two tasks given the same file name
        // write the same files in `saveDir`.
        ProcessPictureTask(context, handler, fileName, options).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            data
        )
    }

    /**
     * 获取照片base64数据
     */
    fun getPhotoData(dataFileName: String): String {
        // Reads back the file that `processBitmapToData` wrote, which holds the Base64 text of a
        // PNG. The name is taken relative to `saveDir`, so pass the `.dat` name such as
        // "tmp.jpg.dat".
        try {
            val input = FileInputStream(File(saveDir, dataFileName))
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            while (input.read(buffer, 0, 1024).also { len = it } > -1) {
                out.write(buffer, 0, len)
            }
            // Base64 output is ASCII, so decoding it as UTF-8 gives the same text.
            return String(out.toByteArray(), StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A missing or unreadable file gives an empty string rather than an exception.
        return ""
    }

    /**
     * Input is one or more result Intents; nothing is reported as progress, and the result is only
     * used to trigger FINISH.
     */
    private class ProcessPictureTask(
        private val mContext: Context,
        private val mHandler: BasicImageProcessHandler?,
        fileName: String,
        options: Options?
    ) :
        AsyncTask<Intent, Int, Void?>() {
        /**
         * An empty name falls back to `tmp.jpg`, so every output name below is never blank.
         */
        private val mFileName: String =
            if (TextUtils.isEmpty(fileName)) TMP_IMAGE_NAME else fileName
        /**
         * For example, "tmp.jpg" gives "tmp.jpg.dat".
         */
        private val mDataFileName = "$mFileName.dat"
        /**
         * Every dot is replaced: "tmp.jpg" gives "tmp.thumbnails.jpg", while "a.b.jpg" gives
         * "a.thumbnails.b.thumbnails.jpg".
         */
        private val mThumbnailsName: String = mFileName.replace(".", ".thumbnails.")
        private val mOptions: Options = options ?: Options.default

        /**
         * Reads the EXIF rotation of the camera temp file, not of the picked image.
         */
        private val orientationFromCamera: Int get() = getRotateImageAngle(tmpFilePath)

        override fun doInBackground(vararg params: Intent): Void? {
            if (params.isEmpty()) return null
            for (data in params) {
                // Carries the base file name so a receiver can link thumbnail and data messages to
                // this task; original-image messages are sent without it.
                val bundle = Bundle()
                bundle.putString("FileName", mFileName)
                // Runs first. A thumbnail failure skips the data and original steps for that
                // Intent through `continue`.
                if (mOptions.thumbnails) {
                    try {
                        if (mHandler != null) {
                            val myMessage =
                                mHandler.obtainMessage(BasicImageProcessHandler.THUMBNAILS_PROCESS_START, mThumbnailsName)
                            myMessage.data = bundle
                            myMessage.sendToTarget()
                        }
                        // A null Uri, a decode failure or an orientation query error all end up in
                        // the catch below, including the `!!` on a null bitmap.
                        val thumbnailsSrcBitmap =
                            getBitmapFromAlbum(data, THUMBNAILS_SIZE, THUMBNAILS_SIZE)
                        val thumbnailsRotate = getOrientationFromAlbum(data)
                        processBitmapToFile(
                            mThumbnailsName,
                            thumbnailsSrcBitmap!!,
                            thumbnailsRotate,
                            THUMBNAILS_SIZE,
                            THUMBNAILS_SIZE
                        )
                        if (mHandler != null) {
                            val myMessage =
                                mHandler.obtainMessage(BasicImageProcessHandler.THUMBNAILS_PROCESS_SUCCESS, mThumbnailsName)
                            myMessage.data = bundle
                            myMessage.sendToTarget()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        if (mHandler != null) {
                            val myMessage =
                                mHandler.obtainMessage(BasicImageProcessHandler.THUMBNAILS_PROCESS_FAILED, mThumbnailsName)
                            myMessage.data = bundle
                            myMessage.sendToTarget()
                        }
                        continue
                    }
                }

                // The source is decoded once at the 720x960 bound and shared by the data and
                // original outputs.
                if (mOptions.data || mOptions.original) {
                    // Decode errors become null here, so each later step fails on its own `!!` and
                    // sends its FAILED message instead of stopping the loop.
                    val srcBitmap = try {
                        getBitmapFromAlbum(data, ImageWidth, ImageHeight)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    // Any failure to read the orientation falls back to 0, meaning no rotation.
                    val rotate = try {
                        getOrientationFromAlbum(data)
                    } catch (e: Throwable) {
                        0
                    }
                    if (mOptions.data) {
                        try {
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.PHOTO_DATA_PROCESS_START, mDataFileName)
                                myMessage.data = bundle
                                myMessage.sendToTarget()
                            }
                            processBitmapToData(mDataFileName, srcBitmap!!, rotate)
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.PHOTO_DATA_PROCESS_SUCCESS, mDataFileName)
                                myMessage.data = bundle
                                myMessage.sendToTarget()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.PHOTO_DATA_PROCESS_FAILED, mDataFileName)
                                myMessage.data = bundle
                                myMessage.sendToTarget()
                            }
                        }

                    }
                    if (mOptions.original) {
                        try {
                            // Unlike the other steps, these messages carry no bundle, only
                            // `mFileName` as their object.
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.ORIGINAL_PROCESS_START, mFileName)
                                myMessage?.let {
                                    myMessage.sendToTarget()
                                }
                            }
                            processBitmapToFile(
                                mFileName,
                                srcBitmap!!,
                                rotate,
                                ImageWidth,
                                ImageHeight
                            )
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.ORIGINAL_PROCESS_SUCCESS, mFileName)
                                myMessage?.let {
                                    myMessage.sendToTarget()
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            if (mHandler != null) {
                                val myMessage =
                                    mHandler.obtainMessage(BasicImageProcessHandler.ORIGINAL_PROCESS_FAILED, mFileName)
                                myMessage?.let {
                                    myMessage.sendToTarget()
                                }
                            }
                        }

                    }
                }
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Runs on the main thread once `doInBackground` returns, so FINISH always follows
            // every per-Intent message.
            mHandler?.sendEmptyMessage(BasicImageProcessHandler.FINISH)
        }

        /**
         * Picks the smaller of the two rounded ratios so the decoded image is not reduced below
         * either bound. For example, 4000x3000 against 720x960 gives widthRatio round(5.56)=6 and
         * heightRatio round(3.125)=3, so 3. Images within both bounds keep 1.
         */
        private fun calculateSampleSize(width: Int, height: Int, toW: Int, toH: Int): Int {
            var size = 1
            if (height > toH || width > toW) {
                val heightRatio = (height.toFloat() / toH).roundToInt()
                val widthRatio = (width.toFloat() / toW).roundToInt()
                size = if (heightRatio < widthRatio) heightRatio else widthRatio
            }
            return size
        }

        /**
         * Maps the EXIF orientation tag to degrees; a missing tag, a mirrored value or an
         * unreadable file gives 0.
         */
        private fun getRotateImageAngle(filePath: String): Int {
            try {
                val exif = ExifInterface(filePath)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1
                )

                var angle = 0
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
                    // A 270 rotation is given as -90, which turns the image the same way.
                    ExifInterface.ORIENTATION_ROTATE_270 -> angle = -90
                }
                return angle
            } catch (e: Throwable) {
                return 0
            }

        }

        fun processBitmapToFile(
            fileName: String,
            src: Bitmap,
            rotate: Int,
            scaleWidth: Int,
            scaleHeight: Int
        ) {
            // The scale makes the source's longer side equal the larger target bound, and can
            // enlarge small images. The matrix scales first, then rotates.
            val scale = calculateScale(src.width, src.height, scaleWidth, scaleHeight)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postRotate(rotate.toFloat())
            // With `filter` set to true, the scaled pixels are smoothed; the result is saved under
            // `saveDir` through `ImageUtils.savePhotoToSDCard`.
            val bitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            val fileDir = saveDir
            ImageUtils.savePhotoToSDCard(bitmap, fileDir, fileName)
        }

        fun processBitmapToData(dataFileName: String, src: Bitmap, rotate: Int) {
            val scale = calculateScale(src.width, src.height, ImageWidth, ImageHeight)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            matrix.postRotate(rotate.toFloat())

            val bitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)

            val bos = ByteArrayOutputStream()
            // The bitmap is encoded as PNG, and the bytes are Base64-encoded below with flags 0,
            // which is `Base64.DEFAULT`.
            bitmap.compress(Bitmap.CompressFormat.PNG, ImageQuality, bos)

            val bytes = bos.toByteArray()
            val encodeBytes = Base64.encode(bytes, 0)

            var fos: FileOutputStream? = null
            val imageFile = File(saveDir, dataFileName)
            try {
                val parentFile = imageFile.parentFile
                // Creates the save directory on first use so the stream can open.
                if (parentFile == null || !parentFile.exists()) {
                    imageFile.parentFile?.mkdirs()
                }
                fos = FileOutputStream(imageFile)
                fos.write(encodeBytes)
                fos.flush()
            } catch (e: IOException) {
                // Deletes a partly written file so `getPhotoData` cannot read truncated data.
                imageFile.delete()
                e.printStackTrace()
            } finally {
                try {
                    bos.close()
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Asks the media provider for the image's orientation column. It returns that value when
         * exactly one row matches, -1 for zero or several rows, and 0 when the query gives no
         * cursor. A null Uri throws.
         */
        fun getOrientation(context: Context, photoUri: Uri?): Int {
            val cursor = context.contentResolver.query(
                photoUri ?: throw NullPointerException(),
                arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
                null,
                null,
                null
            )
            if (cursor != null) {
                var orientation = -1
                if (cursor.count == 1) {
                    cursor.moveToFirst()
                    orientation = cursor.getInt(0)
                }
                cursor.close()
                return orientation
            } else {
                return 0
            }
        }

        /**
         * Same two-pass decode as `getBitmapFromAlbum`, but it reads the camera temp file.
         */
        private fun getBitmapFromCamera(toW: Int, toH: Int): Bitmap {
            val path = tmpFilePath
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val height = options.outHeight
            val width = options.outWidth

            val newOptions = BitmapFactory.Options()
            newOptions.inSampleSize = calculateSampleSize(width, height, toW, toH)
            newOptions.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, newOptions)
        }

        private fun getOrientationFromAlbum(data: Intent): Int {
            val photoUri = data.data
            return getOrientation(mContext, photoUri)
        }

        /**
         * Returns null when opening the stream fails with an IOException; a null Uri throws
         * `NullPointerException` to the caller instead.
         */
        private fun getBitmapFromAlbum(data: Intent, toW: Int, toH: Int): Bitmap? {
            val cr = mContext.contentResolver
            val photoUri = data.data
            try {
                var options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // This first pass only fills `outWidth` and `outHeight` and returns no bitmap. Its
                // stream is used up, so the second decode opens a new one.
                BitmapFactory.decodeStream(
                    cr.openInputStream(
                        photoUri
                            ?: throw NullPointerException()
                    ), null, options
                )
                val height = options.outHeight
                val width = options.outWidth

                // A fresh Options object is used so that no state from the bounds pass carries
                // over into the real decode.
                options = BitmapFactory.Options()
                options.inSampleSize = calculateSampleSize(width, height, toW, toH)
                options.inJustDecodeBounds = false
                return BitmapFactory.decodeStream(
                    cr.openInputStream(
                        photoUri
                            ?: throw NullPointerException()
                    ), null, options
                )
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Divides the larger target bound by the longer source side. For example, a 1440x1920
         * bitmap with 720x960 gives 960/1920 = 0.5, which yields 720x960; a 300x200 bitmap with
         * 100x100 gives 100/300.
         */
        private fun calculateScale(width: Int, height: Int, imageWidth: Int, imageHeight: Int): Float {
            val scaleBasic = 1.0f
            val maxW = if (imageHeight > imageWidth) imageHeight else imageWidth
            return maxW * scaleBasic / if (height > width) height else width
        }
    }
}
