/*
 * Meizu push receiver that acts only on registration, where the pushId from the register status is
 * stored in ThirdPushTokenMgr and then reported to TIM. The unregister, switch, tag and alias
 * callbacks do nothing, and notification clicks are left to the base receiver.
 */
package com.zalbetix.zj.push.im.meizu

import android.content.Context
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.zalbetix.zj.push.im.ThirdPushTokenMgr

class MeiZuMsgReceiver : MzPushMessageReceiver() {

    @Override
    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        // The pushId is forwarded without an empty check, and it is null when registerStatus is
        // null.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerStatus?.pushId)
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
    }

    @Override
    override fun onUnRegisterStatus(context: Context?, status: UnRegisterStatus?) {
    }

    @Override
    override fun onPushStatus(context: Context?, status: PushSwitchStatus?) {
    }

    @Override
    override fun onSubTagsStatus(context: Context?, status: SubTagsStatus?) {
    }

    @Override
    override fun onSubAliasStatus(context: Context?, status: SubAliasStatus?) {
    }

    @Override
    override fun onNotificationClicked(context: Context?, mzPushMessage: MzPushMessage?) {
        // Only the base class handling runs, so the app does no navigation of its own on a click.
        super.onNotificationClicked(context, mzPushMessage)
    }

}
