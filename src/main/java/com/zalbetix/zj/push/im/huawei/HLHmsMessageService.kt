/*
 * Receives refreshed HMS push tokens and passes each non-empty one to ThirdPushTokenMgr, which
 * stores it and then reports it to TIM.
 */
package com.zalbetix.zj.push.im.huawei

import android.text.TextUtils
import com.huawei.hms.push.HmsMessageService
import com.zalbetix.zj.push.im.ThirdPushTokenMgr

class HLHmsMessageService : HmsMessageService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (!TextUtils.isEmpty(token)) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(token)
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
        }
    }
}
