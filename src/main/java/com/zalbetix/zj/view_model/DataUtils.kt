package com.zalbetix.zj.view_model

import androidx.appcompat.app.AppCompatActivity
import online.fenvavel.framework.activity.AppManager

object DataUtils {
    /**
     * 从当前页面退出登录，回到手机号登录页
     */
    fun logout() {
        (AppManager.getAppManager().currentActivity() as? AppCompatActivity)?.let {
            LogoutAction(it)
        }
    }
}
