/*
 * Handles WeChat payment results. onCreate and onNewIntent hand the intent to the WeChat API,
 * which calls onResp. A successful payment is broadcast on LiveEventBus with the saved order type,
 * a cancellation shows a toast, and a failure shows a dialog before leaving.
 */
package com.zalbetix.zj.test.wxapi

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.setSettingString

class WXPayEntryActivity : AppCompatActivity(R.layout.pay_result), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXPayEntryActivity"

        const val VIEW_CONTACT = "view_contact"

        /**
         * Kept in app settings under the key orderTYpe, not in a field, so each read returns the
         * value stored at that moment.
         */
        var orderTYpe: String
            get() = HLApplication.instance.getSettingString(key = "orderTYpe")
            set(value) {
                HLApplication.instance.setSettingString(key = "orderTYpe", value = value)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            HLApplication.wechatApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode)
        val builder = AlertDialog.Builder(this)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // For errCode -2 (user cancelled), a toast is shown and the screen is left through
            // onBackPressed, with no event posted.
            if (resp.errCode == -2) {
                showToast("用户取消支付")
                onBackPressed()
                return
            } else if (resp.errCode == -1) {
                builder.setTitle("提示")
                builder.setMessage(
                    getString(
                        R.string.pay_result_callback_msg,
                        "${resp.errCode}"
                    )
                )
                builder.setPositiveButton("确定", null)
                // For -1, the screen is left only when the dialog is dismissed, and the return
                // below stops finish from closing it early.
                builder.setOnDismissListener {
                    onBackPressed()
                }
                builder.show()
                return
            } else if (resp.errCode == 0) {
                LiveEventBus.get<Any>("notify_wx_pay_success").post(orderTYpe)
            }
            // Reached for 0 and for any code other than -1 and -2; only 0 posts the event, and the
            // rest close without notice.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the result being handled.
        setIntent(intent)
        HLApplication.wechatApi.handleIntent(intent, this)
    }
}
