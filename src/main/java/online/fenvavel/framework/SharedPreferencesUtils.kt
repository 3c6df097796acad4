/*
 * Typed read and write helpers for SharedPreferences, added as extensions on any Context. Each
 * call opens the named file in private mode through getPreferencesSetting, then either reads one
 * key with a caller default or writes one value through an editor. All of them use the default
 * file below unless another name is given. Because prefName comes first and has a default, callers
 * that omit it must pass key by name, as in getSettingInt(key = "k").
 */
package online.fenvavel.framework

import android.content.Context
import android.content.SharedPreferences

/**
 * Default preferences file used whenever prefName is omitted.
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
    return getSharedPreferences(prefName, Context.MODE_PRIVATE)
}

/**
 * The elvis fallback makes the result a non-null String even though getString is declared
 * nullable.
 */
fun Context.getSettingString(prefName: String = sharedFileName, key: String, defaultValue: String = "") =
        getPreferencesSetting(prefName).getString(key, defaultValue) ?: defaultValue

fun Context.getSettingInt(prefName: String = sharedFileName, key: String, defaultValue: Int = 0) =
        getPreferencesSetting(prefName).getInt(key, defaultValue)

fun Context.getSettingFloat(prefName: String = sharedFileName, key: String, defaultValue: Float = 0f) =
        getPreferencesSetting(prefName).getFloat(key, defaultValue)

fun Context.getSettingLong(prefName: String = sharedFileName, key: String, defaultValue: Long = 0L) =
        getPreferencesSetting(prefName).getLong(key, defaultValue)

fun Context.getSettingBoolean(prefName: String = sharedFileName, key: String, defaultValue: Boolean = false) =
        getPreferencesSetting(prefName).getBoolean(key, defaultValue)
//endregion

//region Setter
/**
 * 写入SharedPreferences中值
 */
fun Context.setSettingString(prefName: String = sharedFileName, key: String, value: String) {
    // apply updates the in-memory values at once and writes to disk in the background, so a read
    // right after sees the new value; the other setters below follow the same pattern.
    val editor = getPreferencesSetting(prefName).edit()
    editor.putString(key, value)
    editor.apply()
}

fun Context.setSettingInt(prefName: String = sharedFileName, key: String, value: Int) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putInt(key, value)
    editor.apply()
}

fun Context.setSettingFloat(prefName: String = sharedFileName, key: String, value: Float) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putFloat(key, value)
    editor.apply()
}

fun Context.setSettingLong(prefName: String = sharedFileName, key: String, value: Long) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putLong(key, value)
    editor.apply()
}

fun Context.setSettingBoolean(prefName: String = sharedFileName, key: String, value: Boolean) {
    val editor = getPreferencesSetting(prefName).edit()
    editor.putBoolean(key, value)
    editor.apply()
}
//endregion
