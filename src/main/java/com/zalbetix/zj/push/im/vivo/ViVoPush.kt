/*
 * Turns on vivo push, on vivo-brand devices only. Once the switch succeeds, it reads the regId
 * from PushClient and reports it through ThirdPushTokenMgr.
 */
package com.zalbetix.zj.push.im.vivo

import com.tencent.imsdk.utils.IMFunc
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.push.im.ThirdPushTokenMgr

object ViVoPush {
    fun openPush() {
        // 开启push
        if (!IMFunc.isBrandVivo()) {
            return
        }
        PushClient.getInstance(HLApplication.instance).turnOnPush(object : IPushActionListener {
            override fun onStateChanged(state: Int) {
                // Only state 0 counts as success; any other state leaves the regId unreported, and
                // nothing here retries.
                if (state == 0) {
                    // 开启成功后将 regId 上报给 TIM
                    var regId = PushClient.getInstance(HLApplication.instance).regId
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId)
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                }
            }
        })
    }
}
