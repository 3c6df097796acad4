/*
 * Resumes an unfinished sign-up. A step tag stored in LoginCacheUtil picks the next screen, and
 * any tag it does not know wipes the login state and restarts at phone login.
 * jumpRegisterProcessByCode saves the tag and then reads it back through jumpRegisterProcess, so
 * saving must come first.
 */
package com.zalbetix.zj.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.ui.personal.EditUserProfileActivity
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import com.zalbetix.zj.ui.register.RegisterGenderActivity
import online.fenvavel.framework.activity.AppManager

/**
 * 注册流程：按记录的跳转tag打开未完成的注册步骤
 */
object RegisterProcessUtils {
    /** 选择性别 */
    const val SELECT_GENDER = "select_gender"

    /** 完善资料 */
    const val PERFECT_INFO = "perfect_info"

    /**
     * 打开[LoginCacheUtil]里记录的注册步骤
     */
    fun jumpRegisterProcess(activity: Activity) {
        // The tag is matched by exact string equality. Any other stored value, including none,
        // falls to the else branch and logs the user out.
        when (LoginCacheUtil.getRegisterJumpTag()) {
            SELECT_GENDER -> {
                activity.startActivity(Intent(activity, RegisterGenderActivity::class.java))
            }
            PERFECT_INFO -> {
                activity.startActivity(
                    Intent(activity, EditUserProfileActivity::class.java)
                        .putExtra("from_register", true)
                )
            }
            else -> {
                // 未知步骤，重新登录
                clearCache(activity)
            }
        }
    }

    /**
     * 登录接口返回的[code]就是要继续的注册步骤，记录后跳转
     */
    fun jumpRegisterProcessByCode(activity: Activity, code: String) {
        // The tag is saved first because jumpRegisterProcess reads it back from LoginCacheUtil
        // instead of taking it as an argument.
        LoginCacheUtil.setRegisterJumpTag(code)
        jumpRegisterProcess(activity)
    }

    /**
     * 清除注册缓存（手机号、Authorization、跳转tag），回到手机号登录页
     */
    fun clearCache(context: Context) {
        LoginCacheUtil.clearAll()
        ZJCacheUtils.user = null
        ZJCacheUtils.mobile = ""
        // All open activities are finished before the login screen starts. NEW_TASK lets a context
        // that is not an Activity start it, and CLEAR_TOP drops any copy already on the stack.
        AppManager.getAppManager().finishAllActivity()
        context.startActivity(Intent(context, LoginPhoneActivityV2::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }
}
