/*
 * Holds the logged-in user's session in memory, backed by CacheUtils and app settings. Setting
 * user updates the login flag, the Authorization header that HttpManager sends, and the IM state.
 * Reading user or userDetail reloads from cache when empty. userName, authorization and isLogin
 * keep no local copy and always go through CacheUtils.
 */
package com.zalbetix.zj

import android.util.Base64
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.HttpManager
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.setSettingString

object HLCacheUtils {
    private const val USER_CACHE_FILE_KEY = "User"

    var user: UserInfo? = null
        set(user) {
            field = user
            // Login state follows whether a user is set; null also logs out of IM and clears the
            // IM signature.
            isLogin = user != null
            if (user == null) {
                IMManager.logout()
                userImSig = ""
            }
            // Only a non-empty loginCode changes the authorization, e.g. loginCode "x" gives
            // "Basic x".
            if (((user?.loginCode?:"").isNotEmpty())) {
                authorization =
                    if (user == null) "" else "Basic " + user.loginCode
                HttpManager.header["Authorization"] = authorization
            }
            CacheUtils.setData(USER_CACHE_FILE_KEY, UserInfo::class.java, user)
        }
        get() {
            // Reloads from cache only while isLogin is true.
            if (field == null && isLogin) {
                field = CacheUtils.getData(USER_CACHE_FILE_KEY, UserInfo::class.java)
            }
            return field
        }

    var userImSig: String = ""
        get() {
            // Always rereads the stored setting, so the field only mirrors the last read.
            field = BaseApplication.instance.getSettingString(key = "UserImSig")
            return field
        }
        set(userImSig) {
            field = userImSig
            BaseApplication.instance.setSettingString(key = "UserImSig", value = userImSig)
        }

    var userDetail: UserDetailInfo? = null
        set(data) {
            field = data
            // Needs non-null data, and writes its userInfo under the same key that user reads.
            CacheUtils.setData(USER_CACHE_FILE_KEY, UserInfo::class.java, data!!.userInfo)
            CacheUtils.setData(UserDetailInfo::class.java, data)
        }
        get() {
            if (field == null) {
                field = CacheUtils.getData(UserDetailInfo::class.java)
            }
            return field
        }

    var userName: String
        get() = CacheUtils.getUserName()
        set(name) {
            CacheUtils.setUserName(name)
        }

    var authorization: String
        get() = CacheUtils.getAuthorization()
        set(authorization) {
            CacheUtils.setAuthorization(authorization)
        }

    var isLogin: Boolean
        get() = CacheUtils.isLogin()
        set(login) {
            CacheUtils.setLogin(login)
        }

    fun buildAuthorization(user: UserInfo): String {
        // Example: mobile "a" and password "b" give "a:b", which encodes to "Basic YTpi".
        val mark = "${user.mobile}:${user.password}"
        return "Basic " + Base64.encodeToString(mark.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
