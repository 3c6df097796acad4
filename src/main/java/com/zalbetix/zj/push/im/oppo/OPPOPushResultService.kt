/*
 * OPPO push callback that stores the registration ID in ThirdPushTokenMgr and reports it to TIM;
 * the other status callbacks do nothing.
 */
package com.zalbetix.zj.push.im.oppo

import com.heytap.msp.push.callback.ICallBackResultService
import com.zalbetix.zj.push.im.ThirdPushTokenMgr

class OPPOPushResultService : ICallBackResultService {
    override fun onRegister(responseCode: Int, registerID: String?) {
        // registerID is passed on whatever responseCode is, even when it is null.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID)
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
    }

    override fun onUnRegister(responseCode: Int) {
    }

    override fun onGetPushStatus(code: Int, status: Int) {
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

    override fun onSetPushTime(code: Int, s: String?) {
    }
}
