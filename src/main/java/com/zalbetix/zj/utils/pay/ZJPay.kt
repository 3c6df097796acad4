/*
 * Starts WeChat and Alipay payments and reports success through a callback with the order number
 * and a channel code, "2" for WeChat and "1" for Alipay. wxPay stores the pay type on
 * WXPayEntryActivity, listens on the event bus for a matching success event, then builds a PayReq
 * from the order info and sends it through the WeChat API. aliPay runs the blocking Alipay task
 * off the main thread and, on result status 9000, reads out_trade_no from the biz_content JSON in
 * the order string.
 */
package com.zalbetix.zj.utils.pay

import android.net.Uri
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.payment.AliPayResult
import com.zalbetix.zj.payment.WeChatPaymentOrderInfo
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.ThirdPartyKeyManager
import com.zalbetix.zj.wxapi.WXPayEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.fromJsonToMap
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

object ZJPay {

    fun wxPay(lifecycleOwner: LifecycleOwner, orderInfo: WeChatPaymentOrderInfo, payType: String, block: (out_trade_no: String, payType: String) -> Unit) {
        // The observer is registered before sendReq and stays active for the owner's lifecycle;
        // only events equal to payType trigger block.
        WXPayEntryActivity.orderTYpe = payType
        LiveEventBus.get("notify_wx_pay_success", String::class.java)
            .observe(lifecycleOwner, Observer {
                if (it == payType) {
                    block(orderInfo.outTradeNo, "2")
                }
            })
        // Each field is copied one to one from the order info into the request.
        val payReq = PayReq()
        payReq.appId = orderInfo.appId
        payReq.partnerId = orderInfo.mchId
        payReq.prepayId = orderInfo.prepayId
        payReq.packageValue = "Sign=WXPay"
        payReq.nonceStr = orderInfo.nonce
        payReq.timeStamp = orderInfo.timeStamp
        payReq.sign = orderInfo.sign
        val instance = HLApplication.getInstance()
        val wxapi = WXAPIFactory.createWXAPI(instance, null)
        // The API is registered with the configured app id before the request is sent.
        wxapi.registerApp(ThirdPartyKeyManager.weChat_AppID)
        wxapi.sendReq(payReq)
    }

    fun aliPay(activity: AppCompatActivity, orderInfo: String, block: (out_trade_no: String, payType: String) -> Unit) {
        activity.lifecycleScope.launch {
            try {
                // payV2 blocks until the user finishes paying, so it runs on Dispatchers.Default
                // and the result is handled back in the activity's scope.
                val aliPayResult = withContext(Dispatchers.Default) {
                    val payTask = PayTask(activity)
                    payTask.payV2(orderInfo, true)
                }
                val sdkResponse = AliPayResult(aliPayResult)
                // Any status other than 9000 shows the SDK memo, or an empty toast when memo is
                // null.
                if (sdkResponse.resultStatus == 9000) {
                    activity.showToast("支付成功")
                    // Prefixing a path lets Uri read the order string as a query, so
                    // "a=1&biz_content={...}" yields the biz_content JSON whose out_trade_no is
                    // passed to block.
                    val uriParams = Uri.parse("data.html?$orderInfo")
                    val map = uriParams.getQueryParameter("biz_content").fromJsonToMap()
                    block(map["out_trade_no"].toString(), "1")
                } else {
                    activity.showToast(sdkResponse.memo ?: "")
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
}
