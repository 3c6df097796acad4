/*
 * Keeps the signed-in user's session in one singleton and pushes changes out to persistent
 * settings, the HTTP header map and the IM login. Assigning `user` drives most of it: a non-null
 * value stores the user and, when it has a mobile and login code, rebuilds the Basic
 * `Authorization` header; null logs out. `isLogin` depends only on the stored authorization
 * string, so the lazy `user` getter reads from cache only while that string is set. Authority
 * checks, profile navigation and `requestUserInfo` all read `user`, and `requestUserInfo`
 * refreshes it from the server.
 */
package com.zalbetix.zj

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import com.zalbetix.zj.extensionfunc.vipDialog
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.model.zj.VideoConfig
import com.zalbetix.zj.model.zj.ZJUserDetailInfo
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.setSettingString
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.ZJException

import retrofit2.HttpException

object ZJCacheUtils {
    var user: ZJUserInfo? = null
        get() {
            // Loads from cache only while logged in, so after a logout (authorization cleared) the
            // stale cached user is not brought back.
            if (field == null && isLogin) {
                field = CacheUtils.getData(USER_CACHE_FILE_KEY, ZJUserInfo::class.java)
            }
            return field
        }
        set(value) {
            field = value
            // A null assignment leaves the cached user record on disk, but the empty authorization
            // makes `isLogin` false, which keeps the getter from reloading it.
            if (value == null) {
                IMManager.logout()
                userImSig = ""
                authorization = ""
                HttpManager.header.remove("Authorization")
                CacheUtils.setData("video_limit_count", VideoConfig::class.java, null)
            } else {
                // Authorization is replaced only when both parts are present; otherwise the user
                // is still persisted and the existing header is left unchanged.
                if (value.loginCode.isNotEmpty() && value.mobile.isNotEmpty()) {
                    val authorization = buildAuthorization(value.mobile, value.loginCode)
                    HttpManager.header["Authorization"] = authorization
                    ZJCacheUtils.authorization = authorization
                    mobile = value.mobile
                }
                CacheUtils.setData(USER_CACHE_FILE_KEY, ZJUserInfo::class.java, field)
            }
        }

    var userImSig = ""
        get() {
            // Every read re-reads the stored setting and overwrites the backing field, so the
            // value always reflects persistent storage.
            field = BaseApplication.instance.getSettingString(key = "UserImSig")
            return field
        }
        set(sig) {
            field = sig
            BaseApplication.instance.setSettingString(key = "UserImSig", value = field)
        }

    private const val USER_CACHE_FILE_KEY = "User"

    var userDetail: ZJUserDetailInfo? = null
        get() {
            if (field == null) {
                field = CacheUtils.getData(ZJUserDetailInfo::class.java)
            }
            return field
        }
        set(data) {
            field = data
            // Passing null throws a NullPointerException from `data!!`. The nested user info is
            // also written under the `User` key, so the `user` getter sees it on its next cache
            // load.
            CacheUtils.setData(USER_CACHE_FILE_KEY, ZJUserInfo::class.java, data!!.userInfo)
            CacheUtils.setData(ZJUserDetailInfo::class.java, data)
        }

    var userName: String
        get() = CacheUtils.userName
        set(userName) {
            CacheUtils.userName = userName
        }

    var mobile: String
        get() = CacheUtils.mobile
        set(mobile) {
            CacheUtils.mobile = mobile
        }

    var authorization: String
        get() = CacheUtils.authorization
        set(authorization) {
            CacheUtils.authorization = authorization
        }

    /**
     * Logged-in state depends only on a non-empty stored authorization, not on whether a user
     * object exists.
     */
    val isLogin: Boolean
        get() = !TextUtils.isEmpty(CacheUtils.authorization)

    var sigInDateTime = ""
        get() {
            // The key embeds the current user's id, for example id 42 gives "user_42_sign_in".
            // With no user, the key contains the text "null".
            field = BaseApplication.instance.getSettingString(key = "user_" + user?.id + "_sign_in")
            return field
        }
        set(dataTime) {
            field = dataTime
            BaseApplication.instance.setSettingString(
                key = "user_"
                        + user?.id + "_sign_in", value = field
            )
        }

    /**
     * 海报弹出日期时间
     */
    var posterShowDateTime = ""
        get() {
            field = BaseApplication.instance.getSettingString(key = "poster_show_date")
            return field
        }
        set(dataTime) {
            field = dataTime
            BaseApplication.instance.setSettingString(key = "poster_show_date", value = field)
        }

    /**
     * Builds an HTTP Basic credential. For example, mobile "123" and code "ab" give "123:ab",
     * which encodes to "Basic MTIzOmFi". URL_SAFE uses '-' and '_' instead of '+' and '/', and
     * NO_WRAP leaves out line breaks.
     */
    fun buildAuthorization(mobile: String, loginCode: String): String {
        val credentials = "$mobile:$loginCode"
        val bytes = credentials.toByteArray()
        val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.URL_SAFE)
        return "Basic $encoded"
    }

    fun isMySelf(id: Long): Boolean {
        return user != null && user!!.id == id
    }

    fun jumpUserProfileActivity(context: Context, userInfo: VideoInfoV2) {
        // Opens nothing when the target is someone else whose sex type equals the current user's.
        // Opening one's own profile is always allowed.
        if (!isMySelf(userInfo.customerUserId) && user?.sexType == userInfo.sexType) {
            return
        }
        jumpUserProfileActivity(context, userInfo.customerUserId)
    }

    fun jumpUserProfileActivity(context: Context, userInfo: HomeUserInfo) {
        if (!isMySelf(userInfo.customerUserId) && user?.sexType == userInfo.sexType) {
            return
        }
        jumpUserProfileActivity(context, userInfo.customerUserId)
    }


    fun jumpUserProfileActivity(context: Context, userInfo: ZJUserInfo) {
        if (!isMySelf(userInfo.id) && user?.sexType == userInfo.sexType) {
            return
        }
        jumpUserProfileActivity(context, userInfo.id)
    }

    /**
     * Chooses the own-profile screen for the current user's id. Any other id opens the other-user
     * screen, with the id passed as a String extra under "USER_ID".
     */
    fun jumpUserProfileActivity(context: Context, id: Long) {
        if (isMySelf(id)) {
            val intent = Intent(context, MyProfileActivityV2::class.java)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, UserProfileActivityV2::class.java)
            intent.putExtra("USER_ID", id.toString())
            context.startActivity(intent)
        }
    }

    fun checkAuthority(
        activity: Activity, title: String = "此功能只对会员开放",
        btStr: String = "购买会员",
        btDesc: String = ""
    ): Boolean {
        // Shows the membership dialog as a side effect, and the same boolean is returned so
        // callers can stop the action.
        if (!isHasAuthority) {
            activity.vipDialog(title, btStr, btDesc)
        }
        return isHasAuthority
    }


    val isHasAuthority: Boolean
        get() = when (user?.sexType) {
            UserSexType.Male -> isVip
            UserSexType.Female -> true
            else -> isVip
        }

    val isVip: Boolean
        get() = (user?.vip?.vipLevel ?: 0) > 0

    val isExpire: Boolean
        get() {
            // True when there is no user or the user's `isExpire` flag is anything other than 1.
            return user == null || user!!.isExpire != 1
        }


    /**
     * 请求用户信息
     */
    fun requestUserInfo(
        block: (ZJUserInfo?) -> Unit = {}
    ) {
        GlobalScope.launch {
            try {
                val requestBody = ZJRequestInterface.toRequestBody(
                    mapOf("customerUserId" to "")
                )
                val userInfoResponse: BaseDataResponse<ZJUserInfo>? = HttpManager.zjApiService.userMainPage(requestBody)
                var userInfo: ZJUserInfo? = null
                if (userInfoResponse != null) {
                    // The response goes through the shared handler before the success check, and
                    // failures only show the server message.
                    userInfoResponse.handleZJResponse()
                    if (userInfoResponse.isStatusSuccess()) {
                        userInfo = userInfoResponse.data
                    } else {
                        HLApplication.instance.showToast(userInfoResponse.message)
                    }
                }
                if (userInfo != null) {
                    // Assigning through the `user` setter persists the data and refreshes the
                    // Authorization header. `block` runs only on success and is never called on
                    // failure or exception.
                    user = userInfo
                    block(user)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts appear only when the catching thread is the main looper. Other exception
                // types are only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT)
                            .show()
                    } else if (e is HttpException) {
                        Toast.makeText(
                            HLApplication.instance,
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun isHomosexual(userInfo: ZJUserInfo?): Boolean {
        // Compares sex types with Kotlin equality, so a missing user and a null argument (null ==
        // null) count as equal.
        return user?.sexType == userInfo?.sexType
    }

    fun isHomosexual(sexType: UserSexType?): Boolean {
        return user?.sexType == sexType
    }
}
