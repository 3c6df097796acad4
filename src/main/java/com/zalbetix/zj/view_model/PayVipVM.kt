/*
 * Runs the VIP purchase flow: it tracks which of two payment methods is selected, asks the server
 * for an order for the chosen package, passes the returned data to ZJPay for that channel, and on
 * the payment callback reports the trade, refreshes user info, broadcasts success and closes the
 * activity. init must run before pay, because vipInfo is lateinit and is read inside the launched
 * coroutines. Each coroutine prints any exception, and shows a toast only for ZJException or
 * HttpException while on the main thread.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.showToast
import com.zalbetix.zj.model.zj.VipInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.utils.pay.ZJPay
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class PayVipVM : ZJVM() {
    /**
     * Starts true so WeChat is the default, and selectWeChat and selectAliPay always set the two
     * flags to opposite values.
     */
    val wechatSelected = MutableLiveData<Boolean>(true)
    val aliPaySelected = MutableLiveData<Boolean>(false)
    /**
     * Reading this before init throws UninitializedPropertyAccessException inside the coroutine,
     * where the catch only prints it and shows no toast.
     */
    private lateinit var vipInfo: VipInfo
    /**
     * Index into vipInfo.packages. An index outside the list throws IndexOutOfBoundsException in
     * the coroutine, which is likewise only printed.
     */
    private var mSelectPosition = 0

    fun init(vipInfo: VipInfo, mSelectPosition: Int) {
        this.vipInfo = vipInfo
        this.mSelectPosition = mSelectPosition
    }

    fun selectWeChat() {
        wechatSelected.value = true
        aliPaySelected.value = false
    }

    fun selectAliPay() {
        wechatSelected.value = false
        aliPaySelected.value = true
    }

    /**
     * Requests an Alipay order for the selected package and hands the result to ZJPay.
     * vipPaySuccess runs only if ZJPay invokes the callback.
     */
    private fun aliPay() {
        startForContext { activity ->
            viewModelScope.launch {
                try {
                    // A disabled package stops here with a toast, before any network request is
                    // made.
                    if (!vipInfo.packages[mSelectPosition].isEnable) {
                        activity.showToast("暂未开放")
                        return@launch
                    }

                    val json = ZJRequestInterface.toRequestBody(
                        mapOf("vipId" to vipInfo.packages[mSelectPosition].id)
                    )
                    // resp ends up null if the call returns null or the status is not successful.
                    // In the second case the server message is shown, and the payment SDK is not
                    // started.
                    val resp = HttpManager.zjApiService.vipAliPay(json)?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }

                    if (null != resp) {
                        ZJPay.aliPay(activity, resp) { outTradeNo, channel ->
                            vipPaySuccess(outTradeNo, channel)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // viewModelScope dispatches on the main thread, so this check normally holds.
                    // Exceptions of any other type are printed without a toast.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(
                                HLApplication.instance,
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.instance,
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }
        }
    }


    /**
     * Same steps as aliPay, but it uses vipWxPay and ZJPay.wxPay, with the fixed "view_contact"
     * argument.
     */
    private fun weChatPay() {
        startForContext { activity ->
            viewModelScope.launch {
                try {
                    if (!vipInfo.packages[mSelectPosition].isEnable) {
                        activity.showToast("暂未开放")
                        return@launch
                    }

                    val json = ZJRequestInterface.toRequestBody(
                        mapOf("vipId" to vipInfo.packages[mSelectPosition].id)
                    )
                    val resp = HttpManager.zjApiService.vipWxPay(json)?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }

                    if (null != resp) {
                        ZJPay.wxPay(activity, resp, "view_contact") { outTradeNo, channel ->
                            vipPaySuccess(outTradeNo, channel)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(
                                HLApplication.instance,
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.instance,
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * WeChat wins if its flag is true. If neither flag is true, for example when both are null,
     * nothing happens.
     */
    fun pay() {
        if (wechatSelected.value == true) {
            weChatPay()
        } else {
            if (aliPaySelected.value == true) {
                aliPay()
            }
        }
    }

    /**
     * Receives the trade number and channel from the ZJPay callbacks.
     */
    internal fun vipPaySuccess(outTradeNo: String, channel: String) {
        startForContext { activity ->
            activity.showToast("支付成功")
            // The success toast above is shown before the server has been told about the trade.
            viewModelScope.launch {
                try {
                    // The user info refresh is requested before the server check, so it does not
                    // wait on the check's result.
                    ZJCacheUtils.requestUserInfo()
                    //去后台校验
                    val json = ZJRequestInterface.toRequestBody(
                        mapOf(
                            "outTradeNo" to outTradeNo,
                            "channel" to channel
                        )
                    )
                    // The response value is discarded. A non-success status only shows the
                    // message, and the flow still goes on to post the event and finish.
                    HttpManager.zjApiService.vipPaySuccess(json)?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }
                    // Observers of this key receive true and the activity then closes. If any
                    // earlier call throws, neither step runs and the screen stays open.
                    LiveEventBus.get<Any>("notify_vip_pay_success").post(true)
                    activity.finish()

                } catch (e: Exception) {
                    e.printStackTrace()

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(
                                HLApplication.instance,
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.instance,
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
