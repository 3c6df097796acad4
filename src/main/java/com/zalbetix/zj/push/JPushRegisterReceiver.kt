/*
 * Receives a broadcast carrying a push registration ID and stores it through PushManager, then
 * uploads the stored ID in a background coroutine. When the broadcast has no ID, the cloud push
 * service's device ID is stored instead, so the upload call is made after every broadcast. Upload
 * errors are printed, and a toast is shown only when the catch block runs on the main looper
 * thread.
 */
package com.zalbetix.zj.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.zalbetix.zj.HLApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

class JPushRegisterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        val regId = bundle?.getString("cn.jpush.android.REGISTRATION_ID")
        if(!TextUtils.isEmpty(regId)) {
            PushManager.updateRegId(regId ?: "")
        } else {
            // 广播里没有注册ID时，改用推送服务的设备ID
            PushManager.updateRegId(PushManager.getPushId(context))
        }
        GlobalScope.launch {
            try {
                // getRegId gives an empty string while no authorization is cached, and pushDevice
                // then sends nothing.
                PushManager.pushDevice(PushManager.getRegId(), "android")
            } catch (e: Exception) {
                e.printStackTrace()
                if(Looper.getMainLooper() == Looper.myLooper()) {
                    if(e is ZJException){
                        Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT).show()
                    } else if (e is HttpException){
                        Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }



    }
}
