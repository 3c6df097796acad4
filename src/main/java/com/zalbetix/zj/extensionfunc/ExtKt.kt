/*
 * Top-level helpers for image URLs, the current user's sex, list emptiness, the app version name,
 * and a log hook that does nothing.
 */
@file:JvmName("ExtKt")

package com.zalbetix.zj.extensionfunc

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import kotlin.text.contains
import online.fenvavel.framework.enums.UserSexType

fun String.convertImg(): String {
    // Any string containing "http" is returned unchanged. Otherwise it is prefixed with
    // serverUrlV2, so "a.jpg" becomes serverUrlV2 + "a.jpg".
    return if (contains("http") || contains("https")) {
        return this
    } else {
        return HLApplication.getInstance().serverUrlV2 + this
    }
}


/**
 * With no cached user, sexType is null, so isMale is true and isFemale is false.
 */
val isMale: Boolean
    get() = ZJCacheUtils.user?.sexType != UserSexType.Female


val isFemale: Boolean
    get() = ZJCacheUtils.user?.sexType == UserSexType.Female


fun <V> isEmpty(sourceList: List<V>?): Boolean {
    return sourceList == null || sourceList.isEmpty()
}

fun packageName(): String? {
    val packageManager = HLApplication.getInstance().packageManager
    var packageInfo: PackageInfo? = null
    try {
        packageInfo =
            packageManager.getPackageInfo(HLApplication.getInstance().packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // Returns null when the package lookup fails.
    return packageInfo?.versionName
}

fun logD(tag: String = "ZJAPP", msg: String = "") {
    // No-op: logging is disabled.
}
