/*
 * Extension functions that convert images between Drawable, Bitmap, byte arrays, Base64 strings
 * and streams, apply effects such as a fading reflection, scaling and rounded corners, and load
 * pictures from content URIs. The URI path runs from getBitmap, which decodes the full image,
 * through toPath to find a file path, then to exifOrientationRotate to read the stored rotation,
 * and ends in zoom, which scales and rotates the result. The Drawable conversions cast to
 * BitmapDrawable. getBitmapFromAlbum decodes the image twice: once for its size, then again
 * subsampled.
 */
package online.fenvavel.framework

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.Image
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64

import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlin.math.roundToInt

/**
 * The cast throws ClassCastException for any Drawable that is not a BitmapDrawable, and the result
 * is the drawable's own bitmap rather than a copy.
 */
fun Drawable.toBitmap(): Bitmap {
    val bitmapDrawable = this as BitmapDrawable
    return bitmapDrawable.bitmap
}

fun Bitmap.toDrawable(res: Resources): Drawable {
    return BitmapDrawable(res, this)
}

@Throws(Exception::class)
fun InputStream.inputStreamToBitmap(): Bitmap? {
    return BitmapFactory.decodeStream(this)
}

/**
 * A null or empty array returns null without calling the decoder, and bytes the decoder cannot
 * read also yield null.
 */
fun ByteArray?.toBitmap(): Bitmap? {
    return if (this != null && this.isNotEmpty()) {
        BitmapFactory.decodeByteArray(this, 0, this.size)
    } else null
}

//ByteArray 转 Drawable
fun ByteArray?.toDrawable(): Drawable? {
    return Drawable.createFromStream(if (this != null) ByteArrayInputStream(this) else null, null)
}

/**
 * PNG is lossless, so the quality value of 100 has no effect on the output.
 */
fun Bitmap?.bitmapToBytes(): ByteArray? {
    if (this == null) return null
    val os = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, os)
    return os.toByteArray()
}

fun Drawable.toBytes(): ByteArray? {
    val drawable = this as BitmapDrawable
    return drawable.bitmap.bitmapToBytes()
}

/**
 * The result is the original plus half its height: a 200x100 source gives 200x150, with the
 * original on top and the flipped lower half starting at y=104.
 */
fun Bitmap.createReflectionImageWithOrigin(): Bitmap {
    val width = this.width
    val height = this.height

    var matrix = Matrix()
    matrix.preScale(1f, -1f)           // 上下互为倒影

    // Takes the bottom half of the source (rows height/2 to height) and flips it vertically, so
    // the row nearest the original's bottom edge comes first.
    var reflectionImage =
        Bitmap.createBitmap(this, 0, height / 2, width, height / 2, matrix, false)

    val bitmapWithReflection =
        Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888)  // 宽度不变，高度为原图加倒影图的高度

    var canvas = Canvas(bitmapWithReflection)                  // 创建空白画幅
    canvas.drawBitmap(this, 0f, 0f, null)               // 将原始Bitmap画入
    var defaultPaint = Paint()                                 // 构造新的画师
    // A default Paint is opaque black, so this fills a 4-pixel black strip between the image and
    // its reflection.
    canvas.drawRect(0f, height.toFloat(), width.toFloat(), (height + 4).toFloat(), defaultPaint)    // 留出4像素边隙
    canvas.drawBitmap(reflectionImage, 0f, (height + 4).toFloat(), null)        // 将倒影Bitmap画入
    var paint = Paint()
    // The alpha runs from 0x70 at the original's bottom edge down to 0. With DST_IN, the rectangle
    // drawn next keeps the existing reflection pixels scaled by that alpha, so the reflection
    // fades out downward.
    val shader =
        LinearGradient(
            0f,
            this.height.toFloat(),
            0f,
            (bitmapWithReflection.height + 4).toFloat(),
            0x70FFFFFF,
            0x00FFFFFF,
            Shader.TileMode.CLAMP
        )
    // 产生一个线性渐变，颜色为半透到完全透
    paint.shader = shader
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)           // DST_IN:只在绘制内容不透明的地方保留画布上已有的图像
    canvas.drawRect(
        0f,
        height.toFloat(),
        width.toFloat(),
        (bitmapWithReflection.height + 4).toFloat(),
        paint
    )   // 直接在倒影图像上作特效处理
    return bitmapWithReflection         // 返回处理完的图像
}

/**
 * 原图缩放
 */
fun Bitmap.zoom(minWidth: Int, orientationRotate: Float = 0f): Bitmap {
    // 获取这个图片的宽和高
    var width = this.width
    // The scale maps the shorter side to minWidth: 4000x3000 with minWidth 1080 gives 1080/3000 =
    // 0.36, so the output is about 1440x1080.
    var height = this.height
    // 计算缩放率，新尺寸除原始尺寸
    var scaleWidth = minWidth / ((if (height > width) width else height) * 1.0f)
    // 创建操作图片用的 matrix 对象
    var matrix = Matrix()
    // 缩放图片动作
    matrix.postScale(scaleWidth, scaleWidth)
    // createBitmap shifts the transformed bounds back to the origin, so rotating about (0,0) does
    // not move the content off the canvas.
    if (orientationRotate != 0f) {
        matrix.preRotate(orientationRotate)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * 压缩图片
 */
fun Bitmap.zoom(scale: Float): Bitmap {
    // 获取这个图片的宽和高
    var width = this.width
    // Dividing scale by each dimension makes scale the target size in pixels on both axes: scale
    // 256 gives 256x256 whatever the aspect ratio.
    var height = this.height
    // 创建操作图片用的 matrix 对象
    var matrix = Matrix()
    // 缩放图片动作
    matrix.postScale(
        scale / width.toFloat(), scale / height.toFloat()
    )

    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Draws an opaque rounded rectangle on a transparent canvas, then SRC_IN keeps the source only
 * where that shape has alpha, so the corners stay transparent and only the alpha of 0xff424242
 * matters.
 */
fun Bitmap.getRoundedCornerBitmap(roundPx: Float): Bitmap {
    val width = this.width
    val height = this.height
    val output = Bitmap
        .createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, width, height)
    val rectF = RectF(rect)
    paint.isAntiAlias = true
    canvas.drawARGB(
        0, 0, 0, 0
    )
    paint.color = 0xff424242.toInt()
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

/**
 * JPEG drops transparency, and Base64.DEFAULT inserts a line break every 76 characters.
 */
fun Bitmap.toBase64(quality: Int = 80): String {
    val outputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    val bytes = outputStream.toByteArray()
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

fun Drawable.toBase64(quality: Int = 80): String {
    return this.toBitmap().toBase64(quality)
}


/**
 * Only the first plane's remaining bytes are read; for a JPEG Image that is the whole compressed
 * file. Reading advances the buffer's position.
 */
fun Image.toBase64(): String {
    val planes = this.planes
    val buffer = planes[0]
        .buffer
    val data = ByteArray(buffer.remaining())
    buffer[data]
    return Base64.encodeToString(data, Base64.DEFAULT)
}

/** 获取相册图片 */
fun Intent.getBitmapFromAlbum(context: Context, sampleWidth: Int, sampleHeight: Int): Bitmap? {
    val contentResolver = context.contentResolver
    val dataUri = this.data ?: return null
    try {
        //new一个选项对象用以解析图片(不会申请内存空间),
        val options = BitmapFactory.Options()
        var scale = 1
        //设定只解析边框
        options.inJustDecodeBounds = true
        // The first pass reads only the dimensions, and the stream is reopened for the real decode
        // because this one has already been consumed.
        BitmapFactory.decodeStream(contentResolver.openInputStream(dataUri), null, options)
        val h = options.outHeight
        val w = options.outWidth
        val newOptions = BitmapFactory.Options()

        // For a 4000x3000 image with a 1080x1080 sample, hs = round(2.78) = 3 and ws = round(3.70)
        // = 4, so scale is 3. The decoder rounds inSampleSize down to a power of two, which gives
        // 2.
        if (h > sampleHeight || w > sampleWidth) {
            val hs = (h / sampleHeight.toFloat()).roundToInt()
            val ws = (w / sampleWidth.toFloat()).roundToInt()

            scale = Math.min(hs, ws)
        }
        newOptions.inSampleSize = scale
        //设置不仅解析边框，并且加载到内存
        newOptions.inJustDecodeBounds = false
        return BitmapFactory.decodeStream(contentResolver.openInputStream(dataUri), null, newOptions)
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
}

/**
 * Any failure to open the file, or a missing tag (default -1), gives 0. ROTATE_270 becomes -90,
 * the same turn in the other direction, and flip or transpose values also give 0.
 */
fun File.exifOrientationRotate(): Float {
    val att = try {
        ExifInterface(this)
    } catch (e: Throwable) {
        return 0f
    }
    val attributeInt = att.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        -1
    )

    return when (attributeInt) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            90f
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            180f
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            -90f
        }
        else -> {
            0f
        }
    }
}

/**
 * Reads the DATA column of the first row. The path stays empty if the cursor is null, has no rows,
 * or the column read throws.
 */
private fun Uri.toPath(selection: String?): String {
    var path: String = ""
    val cursor: Cursor? =
        BaseApplication.instance.contentResolver.query(this, null, selection, null, null)
    cursor?.let {
        if (it.moveToFirst()) {
            try {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            } catch (e: Exception) {
                e.printStackTrace()
                path = ""
            }
        }
    }
    cursor?.close()
    return path
}

fun Uri.toPath(): String? {

    val context: Context = BaseApplication.instance

    // Only document URIs from the media and downloads providers are resolved by ID; all other URIs
    // are queried directly.
    if (DocumentsContract.isDocumentUri(context, this)) {

        val docId = DocumentsContract.getDocumentId(this)

        if (this.authority == "com.android.providers.media.documents") {

            // A media document ID has the form "type:id", so "image:42" becomes the selection
            // "_id=42" against the external images table.
            val split = docId.split(":")[1]

            val selection: String = MediaStore.Images.Media._ID + "=" + split

            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toPath(selection)

        } else if (this.authority == "com.android.providers.downloads.documents") {

            // The downloads document ID is parsed as a number and appended to the public downloads
            // URI.
            val contentUri: Uri =
                ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )

            return contentUri.toPath(null)
        }
    }

    return this.toPath(null)
}

/**
 * Resolves the URI to a file path first; any failure to build the EXIF reader gives 0, and the
 * angles follow the same mapping as the File version.
 */
fun Uri.exifOrientationRotate(): Float {
    val att = try {
        ExifInterface(this.toPath() ?: return 0.0f)
    } catch (e: Throwable) {
        return 0f
    }
    val attributeInt = att.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        -1
    )

    return when (attributeInt) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            90f
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            180f
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            -90f
        }
        else -> {
            0f
        }
    }
}

/**
 * Decodes the full-size image, then scales its shorter side to minWidth and rotates it by the EXIF
 * angle in a single zoom call.
 */
fun Uri.getBitmap(minWidth: Int): Bitmap {
    var bitmap = MediaStore.Images.Media.getBitmap(
        BaseApplication.instance.contentResolver,
        this
    )
    val exifOrientationRotate = this.exifOrientationRotate()
    return bitmap.zoom(minWidth, exifOrientationRotate)
}
