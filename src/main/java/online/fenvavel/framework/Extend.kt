/*
 * Top-level extension helpers: hiding the soft keyboard, sizing files and formatting byte counts,
 * checking phone and 18-character ID numbers, reading manifest meta-data, and JSON conversion
 * through BaseApplication.Gson, which must be set up before the JSON helpers are called.
 */
package online.fenvavel.framework

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

//************* view extend **************
fun View?.hideInputMethod() {
    if (this == null) return
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A view that isn't attached has no window token, so nothing is hidden.
    windowToken?.also { manager.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS) }
}

//************** file extend **************
private const val kb: Long = 1024
private const val mb = kb * 1024
private const val gb = mb * 1024

/**
 * Directories are summed recursively; listFiles returns null for a missing or unreadable path,
 * which counts as 0.
 */
fun File?.calculateFileSize(): Long {
    return when {
        this == null -> 0//文件不存在返回0
        isFile -> length()
        else -> {
            var result: Long = 0
            this.listFiles()?.also { files ->
                if (files.isNotEmpty()) {
                    for (temp in files) {
                        result += temp.calculateFileSize()
                    }
                }
            }
            result
        }
    }
}

fun File?.convertFileSize(): String {
    return calculateFileSize().convertFileSize()
}

/**
 * Below 1 GB the size is always shown in MB: 524288 bytes gives "0.5MB", 200 MB gives "200MB" with
 * no decimal, and 1610612736 bytes gives "1.5GB".
 */
fun Long?.convertFileSize(): String {
    return when {
        this == null -> "0KB"
        this >= gb -> String.format(Locale.getDefault(), "%.1fGB", toFloat() / gb)//转换为GB
        else -> {
            val floatValue = toFloat() / mb
            when {
                floatValue > 100 -> String.format(Locale.getDefault(), "%.0fMB", floatValue)
                else -> String.format(Locale.getDefault(), "%.1fMB", floatValue)
            }
        }
    }
}

//************** string extend **************
private val mobileRegex = Pattern.compile("^(1)[0-9]{10}$")

/**
 * Accepts exactly 11 ASCII digits starting with 1.
 */
fun String.isMobileNum(): Boolean {
    return mobileRegex.matcher(this).matches()
}

private val weight = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
private val checkDigit = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")//校验数字//身份证真伪校验

/**
 * Each of the first 17 digits is multiplied by its weight, and the sum mod 11 indexes checkDigit,
 * which must equal the 18th character; a remainder of 2 requires an uppercase "X". Any other
 * length returns false.
 */
fun String.isIdentityCardNumber(): Boolean {
    if (this.length == 18) {
        val idCardWisdom = this.substring(0, 17)//17位身份证数字
        val idCardCheck = this.substring(17, 18)//第18位校验码
        val sum = idCardWisdom.mapIndexed { i, _ -> idCardWisdom.substring(i, i + 1).toInt() * weight[i] }.sum()
        return idCardCheck == checkDigit[sum % 11]
    }
    return false
}


//************** application getMetaValue extend **************
fun Context.getMetaValue(metaKey: String, defaultValue: String = ""): String {
    try {
        val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        applicationInfo.metaData?.also { metaData ->
            if (metaData.containsKey(metaKey)) {
                // getString yields null when the stored value isn't a String, such as numeric
                // meta-data, and the default is returned then.
                return metaData.getString(metaKey) ?: defaultValue
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // do nothing
    }
    return defaultValue
}


//************** json extend **************
fun Any.toJson(): String {
    return " " + BaseApplication.Gson.toJson(this)
}

fun String?.fromJsonToMap(): Map<String, Any> {
    if (this == null) return emptyMap()

    val map = object : TypeToken<Map<String, Any>>() {}.type
    // Gson reads untyped values with its defaults, so JSON numbers come back as Double.
    return BaseApplication.Gson.fromJson<Any>(this, map) as Map<String, Any>
}
