/*
 * Fetches the Huawei push token on a new background thread, then passes a non-empty result to
 * ThirdPushTokenMgr, storing it before reporting it to TIM.
 */
package com.zalbetix.zj.push.im.huawei

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.zalbetix.zj.push.im.ThirdPushTokenMgr
import com.zalbetix.zj.utils.ThirdPartyKeyManager

object ThirdPartPushManager {

    fun requestPushToken(context: Context) {
        Thread {
            try {
                val appId = ThirdPartyKeyManager.HW_APPID
                val tokenScope = "HCM"
                // getToken is a blocking call, so it runs off the caller's thread; any exception
                // is caught and logged, and the caller gets no result.
                val token = HmsInstanceId.getInstance(context).getToken(appId, tokenScope)
                // 判断 token 是否为空
                if (!TextUtils.isEmpty(token)) {
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(token)
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                }
                Log.d("ThirdPartPushManager", "token: $token")
            } catch (e: Exception) {
                Log.e("ThirdPartPushManager", "getToken failed.", e)
            }
        }.start()
    }
}
