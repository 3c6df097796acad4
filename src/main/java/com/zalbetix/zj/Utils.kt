/*
 * Shared helpers for toasts, network type, unit and color conversion, Glide cache size and
 * cleanup, byte-size text and avatar borders. Every toast call, including the Fragment and
 * Java-facing forms, ends in Context.showToast, which reuses one module-level Toast built on the
 * first call. Cache size and cleanup run on Dispatchers.IO, so they must be called from a
 * coroutine. The size path walks the directory with getDirSize and formats the total with
 * byteConversionGBMBKB.
 */
package com.zalbetix.zj

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.zxing.WriterException
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.glide.HLAppGlideModule
import com.zalbetix.zj.model.zj.ZJUserInfo
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.enums.UserSexType
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One Toast is shared by all callers; it is built from the first caller's context and duration,
 * and later durations are not applied.
 */
private var toast: Toast? = null
private var toastView: View? = null

@SuppressLint("InflateParams")
fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (toast == null) {
        toastView = LayoutInflater.from(this).inflate(R.layout.view_custom_toast, null, false)
        toast = Toast(this)
        toast!!.duration = duration
        toast!!.view = toastView
    }
    // Updating the text of the shared instance shows the new message in the same toast.
    toast!!.setText(text)
    toast!!.show()
}

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT)
    = showToast(resources.getString(resId), duration)

/**
 * This lets Java callers pass a nullable text, which is shown as an empty string.
 */
@JvmName("showToastOn")
fun showToast(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    context.showToast(text ?: "", duration)

fun Fragment.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    activity?.let { it.showToast(text, duration) }
}

fun Fragment.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    activity?.let { it.showToast(resId, duration) }
}

/**
 * This returns -1 when the fragment has no activity.
 */
fun Fragment.getNetWorkStates() = activity?.let { it.getNetWorkStates() } ?: -1

// Returns the active transport (cellular or wifi), or -1 when there is none.
fun Context.getNetWorkStates(): Int {
    val manager = getSystemService(ConnectivityManager::class.java)!!
    val net = manager.activeNetwork
    if (net != null) {
        val caps = manager.getNetworkCapabilities(net)
        if (caps != null) {
            // Cellular is checked first, so a network that has both transports reports cellular.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkCapabilities.TRANSPORT_CELLULAR
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkCapabilities.TRANSPORT_WIFI
            }
        }
    }
    return -1
}

@Throws(WriterException::class)
fun String.createQRCode(): Bitmap {
    return QRCodeUtil.toBufferedImage(this, 800, 800)
}

fun String.withServerUrl()
    = if (this.startsWith("http")) this
    else Uri.withAppendedPath(Uri.parse(BaseApplication.instance.serverUrl), "/${this}").toString()

fun Number.dip2px(): Int {
    val scale = HLApplication.instance.resources.displayMetrics.density
    // The 0.5 rounds positive results; at density 2.75, 10 dp gives 27.5 + 0.5, which truncates to
    // 28 px.
    return (this.toFloat() * scale + 0.5f).toInt()
}

@JvmName("dip2pxOf")
fun dip2px(value: Number): Int = value.dip2px()

fun Number.px2dip(): Int {
    val scale = HLApplication.instance.resources.displayMetrics.density
    return (this.toFloat() / scale + 0.5f).toInt()
}

/**
 * The number is zero-padded to the given width, so 7.format(3) gives "007".
 */
fun Int.format(digits: Int) = String.format("%0${digits}d", this)

@JvmName("getColorV2Of")
fun @receiver:ColorRes Int.getColorV2(alpha: Float = 1.0f): Int = getColorV2(this, alpha)

fun getColorV2(@ColorRes colorRes: Int, alpha: Float = 1.0f): Int {
    // For any alpha other than 1, the resource color's alpha is replaced; for example, alpha 0.5
    // gives (255 * 0.5).toInt(), which is 127.
    return if (alpha == 1.0f) ContextCompat.getColor(HLApplication.instance, colorRes) else {
        val color = ContextCompat.getColor(HLApplication.instance, colorRes)
        Color.argb((255 * alpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }
}

suspend fun glideCacheSize(context: Context): String = withContext(Dispatchers.IO) {
    try {
        // The size covers the parent of Glide's photo cache directory; any exception makes the
        // result "0".
        return@withContext byteConversionGBMBKB(getDirSize(Glide.getPhotoCacheDir(context)?.parentFile))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return@withContext "0"
}

suspend fun clearCache(context: Context) = withContext(Dispatchers.IO) {
    HLAppGlideModule.cleanCache(context)
}

fun getDirSize(dir: File?): Long {
    if (dir == null) {
        return 0
    }
    if (!dir.isDirectory) {
        return 0
    }
    var dirSize: Long = 0
    val files = dir.listFiles()
    for (file in files!!) {
        if (file.isFile) {
            dirSize += file.length()
        } else if (file.isDirectory) {
            // A subdirectory's own length is counted, and then its contents are added recursively.
            dirSize += file.length()
            dirSize += getDirSize(file)
        }
    }
    return dirSize
}

private const val KB = 1024.0
private const val MB = 1024 * KB
private const val GB = 1024 * MB
/**
 * kSize is a byte count; 1536 gives 1536 / 1024 = 1.5, which prints as "1.50KB", and anything
 * under 1024 prints as bytes, such as "512B".
 */
fun byteConversionGBMBKB(kSize: Long): String {
    val df = DecimalFormat("#.00")
    return when {
        kSize / GB >= 1 -> "${df.format(kSize / GB)}GB"
        kSize / MB >= 1 -> "${df.format(kSize / MB)}MB"
        kSize / KB >= 1 -> "${df.format(kSize / KB)}KB"
        else -> "${kSize}B"
    }
}

fun RoundedImageView.bindUser(userInfo: ZJUserInfo?, borderWidth: Float = 0.5f.dip2px().toFloat()) {
    // A null user, or a sex that is neither value, leaves the current border untouched.
    if (userInfo?.sexType == UserSexType.Female) {
        borderColor = getColorV2(R.color.color_FF6183)
        this.borderWidth = borderWidth
    } else if (userInfo?.sexType == UserSexType.Male) {
        borderColor = getColorV2(R.color.color_18EBF8)
        this.borderWidth = borderWidth
    }
}
