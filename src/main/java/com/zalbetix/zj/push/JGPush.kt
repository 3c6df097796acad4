/*
 * Implements IPush on the JPush SDK. initPush starts the SDK with debug mode off. updateRegId
 * stores the registration id in app settings, and getRegId returns it only while
 * ZJCacheUtils.authorization is non-empty. pushDevice sends the id and device name to the server
 * only under the same condition. resumePush and pausePush switch delivery through JPushUPSManager
 * and ignore the callback result.
 */
package com.zalbetix.zj.push

import android.content.Context
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSTurnCallBack

import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.setSettingString

class JGPush : IPush {
    override fun initPush(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
    }

    /**
     * 极光推送的registerId上传到服务端
     */
    override suspend fun pushDevice(registerId: String, deviceName: String) {
        // Runs the request on Dispatchers.Default so the caller's thread is not blocked; any
        // exception from the request propagates to the caller through withContext.
        withContext(Dispatchers.Default) {
            // TextUtils.isEmpty treats null and "" alike, so without an authorization value the
            // upload is skipped and nothing is sent.
            if (!TextUtils.isEmpty(ZJCacheUtils.authorization)) {
                val requestBody = mapOf(
                    "registrationId" to registerId,
                    "deviceName" to deviceName
                )
                HttpManager.zjApiService.pushDevice(
                    ZJRequestInterface.toRequestBody(requestBody)
                )
            }
        }
    }

    /**
     * 将极光registerId存到本地
     */
    override fun updateRegId(registerId: String) {
        logD(msg = "更新本地registerId:$registerId")
        HLApplication.instance.setSettingString(key = JPUSH_REGISTER_ID, value = registerId)
    }

    override fun getRegId(): String {
        // When logged out this returns "" even if an id is stored, so callers cannot tell a
        // missing id from a logged-out state.
        return if (!TextUtils.isEmpty(ZJCacheUtils.authorization)) {
            HLApplication.instance.getSettingString(key = JPUSH_REGISTER_ID)
        } else {
            ""
        }
    }

    /**
     * 恢复推送
     */
    override fun resumePush(context: Context) {
        JPushUPSManager.turnOnPush(context, object : UPSTurnCallBack {
            override fun onResult(result: TokenResult?) {

            }
        })
    }

    /**
     * 停止推送
     */
    override fun pausePush(context: Context) {
        JPushUPSManager.turnOffPush(context, object : UPSTurnCallBack {
            override fun onResult(result: TokenResult?) {

            }
        })
    }

    companion object {
        /**
         * Settings key shared by updateRegId and getRegId.
         */
        const val JPUSH_REGISTER_ID = "jpush_register_id"
    }
}
