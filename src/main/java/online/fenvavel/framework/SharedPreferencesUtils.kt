package online.fenvavel.framework

import android.content.Context
import android.content.SharedPreferences

/**
 * Default file for every getter and setter below; pass prefName to use another file.
 */
private const val sharedFileName: String = "app_prefs"

/**
 * 所有的扩展函数都只针对Context
 */
//region Getter
/**
 * 从SharedPreferences中获取值
 * 调用Context中getSharedPreferences方法获取SharedPreferences
 */
fun Context.getPreferencesSetting(prefName: String): SharedPreferences {
    // MODE_PRIVATE keeps the file readable only by this app.
    return getSharedPreferences(prefName, Context.MODE_PRIVATE)
}

fun Context.getSettingString(prefName: String = sharedFileName, name: String, defValue: String = "") =
        getPreferencesSetting(prefName).getString(name, defValue) ?: defValue

fun Context.getSettingInt(prefName: String = sharedFileName, name: String, defValue: Int = 0) =
        getPreferencesSetting(prefName).getInt(name, defValue)

fun Context.getSettingFloat(prefName: String = sharedFileName, name: String, defValue: Float = 0f) =
        getPreferencesSetting(prefName).getFloat(name, defValue)

fun Context.getSettingLong(prefName: String = sharedFileName, name: String, defValue: Long = 0L) =
        getPreferencesSetting(prefName).getLong(name, defValue)

fun Context.getSettingBoolean(prefName: String = sharedFileName, name: String, defValue: Boolean = false) =
        getPreferencesSetting(prefName).getBoolean(name, defValue)
//endregion

//region Setter
/**
 * 写入SharedPreferences中值
 */
fun Context.setSettingString(prefName: String = sharedFileName, name: String, value: String) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putString(name, value)
    // apply updates memory at once and writes to disk in the background, so a getter called right
    // after already sees the value.
    editor.apply()
}

fun Context.setSettingInt(prefName: String = sharedFileName, name: String, value: Int) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putInt(name, value)
    editor.apply()
}

fun Context.setSettingFloat(prefName: String = sharedFileName, name: String, value: Float) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putFloat(name, value)
    editor.apply()
}

fun Context.setSettingLong(prefName: String = sharedFileName, name: String, value: Long) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putLong(name, value)
    editor.apply()
}

fun Context.setSettingBoolean(prefName: String = sharedFileName, name: String, value: Boolean) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putBoolean(name, value)
    editor.apply()
}
//endregion
