/*
 * Keeps a chat limit count and limit message in app settings and refreshes both from the server.
 * updateConfig builds a form body from the limit type, plus the message and target user when
 * given, and posts it from the owner's lifecycle scope. On a successful response it writes num and
 * message through count and message, so later reads see the server values. Failures show a toast
 * only when running on the main thread. getMessageType maps a chat message to a pair of type keys.
 */
package com.zalbetix.zj.utils.chat

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.zj.IMConfig
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.getSettingInt
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.setSettingInt
import online.fenvavel.framework.setSettingString
import retrofit2.HttpException

object ChatConfig {
    private const val CHAT_LIMIT_COUNT = "chat_limit_count"
    /**
     * Backed by the CHAT_LIMIT_COUNT setting; reads 3 until a value has been stored, for example
     * before updateConfig first succeeds.
     */
    var count: Int
        get() = HLApplication.getInstance().getSettingInt(key = CHAT_LIMIT_COUNT, defaultValue = 3)
        set(count) {
            HLApplication.getInstance().setSettingInt(key = CHAT_LIMIT_COUNT, value = count)
        }

    private const val CHAT_LIMIT_MSG = "chat_limit_msg"
    /**
     * Reads an empty string until a limit message has been stored.
     */
    var message: String
        get() = BaseApplication.getInstance().getSettingString(key = CHAT_LIMIT_MSG, defaultValue = "")
        set(value) {
            HLApplication.getInstance().setSettingString(key = CHAT_LIMIT_MSG, value = value)
        }


    fun updateConfig(
        lifecycleOwner: LifecycleOwner, limittype: String,
        msg: String, touserid: String = ""
    ) {
        // A linked map keeps insertion order, so limittype is always the first field in the body.
        val map = linkedMapOf<String, String>()
        map["limittype"] = limittype

        // An empty msg or touserid is left out of the body rather than sent as a blank field.
        if (!TextUtils.isEmpty(msg)) {
            map["msg"] = msg
        }
        if (!TextUtils.isEmpty(touserid)) {
            map["touserid"] = touserid
        }
        val body = ZJRequestInterface.toRequestBody(map)
        // The request runs in the owner's lifecycle scope, so it is cancelled when that owner is
        // destroyed and the settings then stay unchanged.
        lifecycleOwner.lifecycleScope.launch {
            try {
                val response = HttpManager.zjApiService.imLimitNum(body)
                var data: IMConfig? = null
                // Settings change only when the response is non-null and its status is success; a
                // failed status shows the server message and keeps the old count and message.
                if (response != null) {
                    handleZJResponse(response)
                    if (response.isStatusSuccess()) {
                        data = response.data
                    } else {
                        HLApplication.getInstance().showToast(response.message)
                    }
                }
                if (data != null) {
                    ChatConfig.count = data.num
                    ChatConfig.message = data.message
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts are shown only on the main thread; any other exception type is only
                // printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT).show()
                    } else if (e is HttpException) {
                        Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Returns ("msgType", extra) for a text message whose extra is a String, ("msgType", "") for
     * other text, ("imgType", "") for an image, and ("msgType", "") for any other type.
     */
    fun getMessageType(messageInfo: MessageInfo): Pair<String, String> {
        var type1 = "msgType"
        var type2 = ""
        when (messageInfo.msgType) {
            MessageInfo.MSG_TYPE_TEXT -> {
                type1 = "msgType"
                if (messageInfo.extra != null && messageInfo.extra is String) {
                    type2 = messageInfo.extra as String
                }
            }
            MessageInfo.MSG_TYPE_IMAGE -> {
                type1 = "imgType"
            }
        }
        return Pair(type1, type2)
    }
}
