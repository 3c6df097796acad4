/*
 * Tracks an in-progress registration: the phone number and Authorization value live in
 * ZJCacheUtils, while a jump tag sits in the REGISTER_USER preference group. setRegisterUserInfo
 * must run before requests that need the header, since it writes Authorization into HttpManager's
 * shared header map and then reports the push registration id in the background. isRegisterProcess
 * is true only while all three values are non-empty.
 */
package com.zalbetix.zj.utils

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.push.PushManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.getPreferencesSetting
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.setSettingString
import retrofit2.HttpException

object LoginCacheUtil {
    /**注册的用户*/
    private const val REGISTER_USER = "register_user"

    /**注册过程中跳转的tag*/
    private const val REGISTER_JUMP_KEY = "register_jump_key"

    /**
     * 获取跳转tag
     */
    fun getRegisterJumpTag(): String =
        BaseApplication.instance.getSettingString(REGISTER_USER, REGISTER_JUMP_KEY)

    /**
     * 设置跳转Tag
     */
    fun setRegisterJumpTag(tag: String) {
        BaseApplication.instance.setSettingString(REGISTER_USER, REGISTER_JUMP_KEY, tag)
    }

    /**
     * 记录用户手机号，并由[mobile]与[loginCode]生成Authorization
     * @param mobile 手机号
     * @param loginCode 用于生成Authorization header
     */
    fun setRegisterUserInfo(mobile: String, loginCode: String) {
        ZJCacheUtils.mobile = mobile
        // Authorization is derived from both mobile and loginCode, so it is rebuilt on every call
        // rather than kept from an earlier login.
        ZJCacheUtils.authorization = ZJCacheUtils.buildAuthorization(mobile, loginCode)
        HttpManager.header["Authorization"] = ZJCacheUtils.authorization
        // Launched on GlobalScope, so the caller returns at once and no push failure reaches it.
        GlobalScope.launch {
            try {
                //提交一次regId
                PushManager.pushDevice(PushManager.getRegId(), "android")
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts appear only when the catch runs on the main looper; on any other thread,
                // or for other exception types, the failure is only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(
                            HLApplication.instance,
                            e.msg,
                            Toast.LENGTH_SHORT
                        ).show()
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

    /**
     * 是否是注册流程中
     */
    fun isRegisterProcess(): Boolean {
        // Example: with mobile and Authorization set but an empty jump tag, this returns false.
        return !TextUtils.isEmpty(ZJCacheUtils.mobile)
                && !TextUtils.isEmpty(ZJCacheUtils.authorization)
                && !TextUtils.isEmpty(getRegisterJumpTag())
    }

    fun clearAll() {
        // Wipes only this preference group, leaving ZJCacheUtils.mobile and authorization as they
        // are; a null editor skips clearing.
        BaseApplication.instance.getPreferencesSetting(REGISTER_USER).edit()?.clear()?.apply()
    }
}
