/*
 * Handles a notification-click broadcast by logging it and handing navigation to
 * PushManager.onClickNotification, which picks the screen to open.
 */
package com.zalbetix.zj.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalbetix.zj.extensionfunc.logD

class NotificationClickReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        logD("NotificationClickReceiver", "点击通知栏消息")
        PushManager.onClickNotification(context)
    }

    companion object {
        const val ACTION_SWITCH_CLICK = "zhuanjiao.click.notification"
    }

}
