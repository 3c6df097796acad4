/*
 * vivo push receiver that ignores regId callbacks, because ViVoPush reports the regId. It forwards
 * notification clicks to PushManager.
 */
package com.zalbetix.zj.push.im.vivo

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.zalbetix.zj.push.PushManager

class ViVoPushMessageReceiver : OpenClientPushMessageReceiver() {
    @Override
    override fun onReceiveRegId(context: Context?, regId: String?) {
    }

    /**
     * 通知点击回调。
     */
    @Override
    override fun onNotificationMessageClicked(
        context: Context?,
        msg: UPSNotificationMessage?
    ) {
        // Only the context is forwarded; the clicked message is not used.
        PushManager.onClickNotification(context)
    }
}
