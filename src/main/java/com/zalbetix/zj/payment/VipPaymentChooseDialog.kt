/*
 * Shows a bottom sheet for paying for one VIP plan with Alipay or WeChat, then runs the chosen
 * flow. Confirming asks the server for a signed order. The Alipay order is paid on a background
 * HandlerThread, and its result comes back through a Handler to onPaymentMessage, which confirms
 * the payment with the server and refreshes the cached user. The WeChat order is handed to the
 * WeChat SDK. The trade number lives in SharedPreferences through the companion's outTradeNo, so
 * every instance shares it; it is reset to empty on construction and after a confirmed Alipay
 * callback.
 */
package com.zalbetix.zj.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.VipInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.vip.VipRenewActivity
import com.zalbetix.zj.utils.ThirdPartyKeyManager
import online.fenvavel.framework.fromJsonToMap
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver

@SuppressLint("InflateParams")
class VipPaymentChooseDialog(private val activity: VipRenewActivity, private val vipInfo: VipInfo) {

    /**
     * Started only in buildAliPayment, because PayTask.payV2 blocks and must stay off the UI
     * thread.
     */
    private val paymentThread = HandlerThread("payment")
    /**
     * Bound to the looper of the thread that constructs the dialog, so the toasts and server
     * callback in onPaymentMessage run there.
     */
    private val paymentHandler: Handler
    /**
     * Provider code: ALI_PAY_FLAG for Alipay, 2 for WeChat, 0 when idle; inside this class the
     * bare name resolves to this field, not to the persisted companion property.
     */
    private var channel: Int

    private var bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(activity)

    private lateinit var btnAlipay: View
    private lateinit var btnWeChat: View

    init {
        paymentHandler = Handler(Handler.Callback { msg: Message -> onPaymentMessage(msg) })
        // Clears any trade number persisted by an earlier purchase before a new one starts.
        outTradeNo = ""
        channel = 0
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment_choose, null, false)

        val orderInfo: TextView = view.findViewById(R.id.order_info)
        orderInfo.text = "订单详情：" + vipInfo.name
        val orderPrice: TextView = view.findViewById(R.id.order_price)
        orderPrice.text = "订单金额：" + vipInfo.payAmount

        btnAlipay = view.findViewById(R.id.btn_choose_ali)
        btnWeChat = view.findViewById(R.id.btn_choose_wechat)

        val alipay: ConstraintLayout = view.findViewById(R.id.btn_alipay)
        // The two selector views act as a radio pair: choosing one deselects the other.
        alipay.setOnClickListener {
            btnAlipay.isSelected = true
            btnWeChat.isSelected = false
        }

        val weChat: ConstraintLayout = view.findViewById(R.id.btn_wechat)
        weChat.setOnClickListener {
            btnWeChat.isSelected = true
            btnAlipay.isSelected = false
        }

        val button: Button = view.findViewById(R.id.button)
        button.setOnClickListener {
            // The sheet closes first, so with neither option selected the click only dismisses it
            // and no payment starts.
            bottomSheetDialog.dismiss()
            if (btnWeChat.isSelected) {
                useWeChat()
            } else if (btnAlipay.isSelected) {
                useAlipay()
            }
        }
        bottomSheetDialog.setContentView(view)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    private fun onPaymentMessage(msg: Message): Boolean {
        // The payload is the map from payV2; msg.what is not checked.
        val map = msg.obj as Map<String, String>
        val result = AliPayResult(map)
        // Only 6001, which is also AliPayResult's value for a missing status, shows the SDK's
        // result text; every other status counts as paid and is confirmed to the server with the
        // stored trade number.
        if (result.resultStatus == 6001) {
            showToast(activity, result.result.orEmpty())
        } else {
            showToast(activity, "您已成功充值了" + vipInfo.days + "的" + vipInfo.name, Toast.LENGTH_LONG)
            RequestInterface.Payment.aliPayCallback(
                    outTradeNo,
                    object : HLBasicObserver<BaseDataResponse<UserDetailInfo>>(activity) {
                        override fun onNext(t: BaseDataResponse<UserDetailInfo>) {
                            super.onNext(t)
                            // Replaces the cached user with the server's updated record, then
                            // resets the pending trade state.
                            HLCacheUtils.user = t.data!!.userInfo
                            outTradeNo = ""
                            channel = 0
                        }
                    })
        }
        return true
    }

    private fun useAlipay() {
        val vipID = vipInfo.id
        RequestInterface.Payment.alipay(vipID, object : BasicObserver<BaseDataResponse<String>>(activity) {
            override fun onNext(t: BaseDataResponse<String>) {
                super.onNext(t)
                // A failed status is dropped without a message, unlike the WeChat path, and a null
                // data string is passed on as empty.
                if (t.isStatusSuccess()) {
                    buildAliPayment(t.data ?: "")
                }
            }
        })
    }

    private fun buildAliPayment(orderInfo: String) {
        // Prefixing a path lets Uri parse the bare order string as a query, so biz_content can be
        // read by name; for example, "a=1&biz_content={...}" yields the JSON text.
        val uri = Uri.parse("data.html?$orderInfo")
        val bizContent = uri.getQueryParameter("biz_content")
        val parseBizContent = bizContent.fromJsonToMap()
        // A missing key becomes the text "null" through toString, not an empty string.
        outTradeNo = parseBizContent["out_trade_no"].toString()
        channel = ALI_PAY_FLAG
        paymentThread.start()
        val paymentExecutor = Handler(paymentThread.looper)
        // The blocking payV2 call runs on the payment thread, and its result map is passed to
        // paymentHandler instead of being handled here.
        paymentExecutor.post {
            val payTask: PayTask = PayTask(activity)
            val result: Map<String, String> = payTask.payV2(orderInfo, true)
            val msg: Message = Message()
            msg.what = ALI_PAY_FLAG
            msg.obj = result
            paymentHandler.sendMessage(msg)
        }
    }


    private fun useWeChat() {
        val vipID = vipInfo.id
        RequestInterface.Payment.wechat(vipID, object : BasicObserver<BaseDataResponse<WeChatPaymentOrderInfo>>(activity) {
            override fun onNext(t: BaseDataResponse<WeChatPaymentOrderInfo>) {
                super.onNext(t)
                if (t.isStatusSuccess()) {
                    // data is force-unwrapped, so a successful response without a body throws.
                    buildWeChatPayment(t.data!!)
                } else {
                    showToast(context, t.message)
                }
            }
        })
    }

    private fun buildWeChatPayment(orderInfo: WeChatPaymentOrderInfo) {
        // Persisted before WeChat is launched; unlike the Alipay path, nothing in this class
        // clears it afterwards.
        outTradeNo = orderInfo.outTradeNo
        channel = 2
        val req: PayReq = PayReq()
        req.appId = orderInfo.appId
        req.partnerId = orderInfo.mchId
        req.prepayId = orderInfo.prepayId
        // The WeChat SDK requires this fixed package value for app payments.
        req.packageValue = "Sign=WXPay"
        req.nonceStr = orderInfo.nonce
        req.timeStamp = orderInfo.timeStamp
        req.sign = orderInfo.sign

        // The app is registered under its WeChat app id before sendReq is called.
        val api: IWXAPI = WXAPIFactory.createWXAPI(HLApplication.getInstance(), null)
        api.registerApp(ThirdPartyKeyManager.weChat_AppID)
        api.sendReq(req)
    }

    companion object {
        private const val ALI_PAY_FLAG = 1
        private const val ALI_AUTH_FLAG = 2
        private const val WECHAT_PAY_FLAG = 3
        private const val WECHAT_AUTH_FLAG = 4

        /**
         * Shared by all instances and kept across process restarts.
         */
        private val sharedPreferences: SharedPreferences = HLApplication.getInstance().getSharedPreferences("VipRenew", Context.MODE_PRIVATE)

        /**
         * apply() writes to disk asynchronously, but the next get already sees the new value in
         * memory.
         */
        var outTradeNo: String
            get() = sharedPreferences.getString("outTradeNo", "") ?: ""
            set(value) {
                sharedPreferences.edit().putString("outTradeNo", value).apply()
            }

        /**
         * Persisted provider code, defaulting to 0; the dialog's own channel assignments update
         * the instance field, not this one.
         */
        var channel: Int
            get() = sharedPreferences.getInt("TradeChannel", 0)
            set(value) {
                sharedPreferences.edit().putInt("TradeChannel", value).apply()
            }
    }
}
