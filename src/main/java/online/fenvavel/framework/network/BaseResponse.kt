/*
 * Holds the fields shared by every server response: status, message, version, update link and
 * text, account notices, enable flag and notification count. Gson uses the snake_case key names
 * given, and also accepts the camelCase alternates.
 */
package online.fenvavel.framework.network

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class BaseResponse {

    companion object {
        const val SUCCESS = 1
    }

    var status: Int = 0 // 服务器返回的状态码，1为成功

    fun isStatusSuccess(): Boolean = status == SUCCESS

    /**
     * The getter is renamed on the JVM so it does not clash with the isStatusSuccess() function of
     * the same signature.
     */
    val isStatusSuccess: Boolean
        @JvmName("statusSuccess") get() = isStatusSuccess()

    var version: String? = null //接口版本号

    @get:JvmName("message")
    var message: String = "" //提示信息

    fun getMessage(): String = message

    @SerializedName(value = "update_url", alternate = ["updateUrl"])
    var updateUrl: String = "" //更新链接

    @SerializedName(value = "update_msg", alternate = ["updateMsg"])
    var updateMsg: String = "" //更新信息

    /**
     * Only a non-empty update_url counts as an update; update_msg alone does not.
     */
    val isUpdate: Boolean get() = !TextUtils.isEmpty(updateUrl)

    var logout_notice: String = "" //注销账号信息

    val isAccountCanceled: Boolean get() = !TextUtils.isEmpty(logout_notice)// 用户是否被注销

    var disable_notice: String = "" //封号信息

    val isAccountDisabled: Boolean get() = !TextUtils.isEmpty(disable_notice)// 账户是否被封禁

    @SerializedName(value = "is_enable")
    var enable: Int = 0

    var notification: Int = 0 // 通知消息数量
}
