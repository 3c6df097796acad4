/*
 * Implements IPush with the Alibaba cloud push SDK. initPush creates the notification channel,
 * then initializes and registers the SDK. On success it stores the SDK device ID as the
 * registration ID and uploads it. The ID is kept in an app setting under ALI_REGISTER_ID. Both the
 * upload and the read depend on ZJCacheUtils.authorization: with none, pushDevice sends nothing
 * and getRegId returns an empty string. resumePush and pausePush turn the SDK's push channel on or
 * off.
 */
package com.zalbetix.zj.push.ali

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.push.IPush
import com.zalbetix.zj.push.PushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.setSettingString

class AliPush : IPush {

    override fun initPush(context: Context) {
        // The channel is created before the SDK starts so that it exists before any notification
        // is posted on Android O and above.
        createNotificationChannel(context)
        PushServiceFactory.init(context);
        val pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, object : CommonCallback {
            override fun onSuccess(response: String?) {
                // The device ID is stored here rather than response, then uploaded.
                PushManager.updateRegId(PushManager.getPushId(context))
                // Upload errors are printed and not rethrown, so the stored ID stays in place.
                GlobalScope.launch {
                    try {
                        PushManager.pushDevice(PushManager.getRegId(), "android")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                logD("AliPush", "init cloudchannel success："+ response)
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                logD("AliPush", "init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage");
            }

        });

    }

    override suspend fun pushDevice(registerId: String, deviceName: String) {
        // Runs on the Default dispatcher; the request body is built and sent only when an
        // authorization token is cached.
        withContext(Dispatchers.Default) {
            if(!TextUtils.isEmpty(ZJCacheUtils.authorization)){
                val body = ZJRequestInterface.toRequestBody(mapOf(
                    "registrationId" to registerId,
                    "deviceName" to deviceName
                ))
                HttpManager.zjApiService.pushDevice(body)
            }
        }
    }

    override fun updateRegId(registerId: String) {
        logD("更新本地registerId:" + registerId)
        HLApplication.getInstance().setSettingString(
            key = ALI_REGISTER_ID,
            value = registerId
        )
    }

    override fun getRegId(): String {
        // Returns an empty string while no authorization is cached, even when an ID has already
        // been stored.
        return if (!TextUtils.isEmpty(ZJCacheUtils.authorization)) {
            HLApplication.getInstance().getSettingString(key = ALI_REGISTER_ID)
        } else ""
    }

    override fun resumePush(context: Context) {
        // Both callbacks are empty, so callers get no report of whether the toggle succeeded or
        // failed.
        PushServiceFactory.getCloudPushService().turnOnPushChannel(object : CommonCallback {
            override fun onSuccess(p0: String?) {

            }

            override fun onFailed(p0: String?, p1: String?) {

            }

        })
    }

    override fun pausePush(context: Context) {
        PushServiceFactory.getCloudPushService().turnOffPushChannel(object : CommonCallback{
            override fun onFailed(p0: String?, p1: String?) {
            }

            override fun onSuccess(p0: String?) {

            }
        })
    }

    /**
     * On Android O and above, registers a high-importance channel with red lights and vibration;
     * on older versions nothing is created.
     */
    private fun createNotificationChannel(context: Context) {
        // 通知渠道的id
        val id = "1"
        // 用户可以看到的通知渠道的名字.
        val name = "notification channel"
        // 用户可以看到的通知渠道的描述
        val description = "notification description"
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            var notificationManager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            var mChannel = NotificationChannel(id, name, importance)
            // 配置通知渠道的属性
            mChannel.description = description

            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel?.setLightColor(Color.RED);
            mChannel?.enableLights(true)

            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel?.enableVibration(true)
            // Alternating off and on durations in milliseconds, the format Android uses for
            // vibration patterns.
            mChannel?.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            //最后在notificationmanager中创建该通知渠道
            notificationManager?.createNotificationChannel(mChannel)
        }
    }
    companion object {
        /**
         * Setting key under which updateRegId writes and getRegId reads the registration ID.
         */
        const val ALI_REGISTER_ID = "ali_register_id"
    }

}
