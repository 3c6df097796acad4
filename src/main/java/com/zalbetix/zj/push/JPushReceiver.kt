/*
 * Handles JPush notification callbacks. Every override calls super first and logs the event. When
 * a notification arrives, user info is refreshed if the user is logged in. Opening a notification
 * starts MainActivityV2 if MainActivity is not open and the user is logged in. Otherwise it starts
 * SplashActivity while a registration process is under way. The dismiss, unshown and
 * settings-check callbacks only log.
 */
package com.zalbetix.zj.push

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.zalbetix.zj.MainActivity
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.ui.SplashActivity
import com.zalbetix.zj.utils.LoginCacheUtil

import online.fenvavel.framework.activity.AppManager

class JPushReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        logD(msg = "收到通知回调--onNotifyMessageArrived:$notificationMessage")
        // Without a login nothing is refreshed, so a notification that arrives while logged out
        // leaves the cached user data unchanged.
        if (ZJCacheUtils.isLogin) {
            ZJCacheUtils.requestUserInfo()
        }
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        logD(msg = "点击通知回调--onNotifyMessageOpened:$message")
        // Example: logged in with MainActivity already open makes this false, so the code falls to
        // the register check, and no activity starts unless that check holds.
        if (!AppManager.getAppManager().isOpenActivity(MainActivity::class.java) && ZJCacheUtils.isLogin) {
            // NEW_TASK is needed because the start comes from a receiver context. If context is
            // null, the safe call starts nothing.
            val intent = Intent(context, MainActivityV2::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(intent)
        } else if (LoginCacheUtil.isRegisterProcess()) {
            val intent = Intent(context, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(intent)
        }
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        logD(msg = "清除通知回调--onNotifyMessageDismiss:$message")
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
        logD(msg = "通知未展示的回调--onNotifyMessageUnShow:$message")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOpen: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOpen, source)
        logD(msg = "通知开关的回调--onNotificationSettingsCheck:$isOpen")
    }
}
