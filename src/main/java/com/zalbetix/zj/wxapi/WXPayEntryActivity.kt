/*
 * Takes the WeChat SDK's payment callback: onCreate and onNewIntent pass the intent to the
 * app-wide API object, which calls onResp. For pay responses the error code picks the outcome: a
 * cancel shows a toast and goes back, an error shows a dialog, and a success posts the stored
 * order type on LiveEventBus and closes. The order type is read from app settings, so it has to be
 * stored before the result arrives.
 */
package com.zalbetix.zj.wxapi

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

        /**
         * Backed by the "orderTYpe" setting instead of a field, so a value written before payment
         * started can still be read by this separate activity.
         */
        var orderTYpe: String
            get() = HLApplication.instance.getSettingString(key = "orderTYpe")
            set(value) = HLApplication.instance.setSettingString(key = "orderTYpe", value = value)

        const val VIEW_CONTACT = "view_contact"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            HLApplication.getWechatApi().handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResp(resp: BaseResp) {

        Log.d(TAG, "onPayFinish, errCode = ${resp.errCode}")

        val builder = AlertDialog.Builder(this@WXPayEntryActivity)

        // Responses of any other type are ignored, and the activity stays open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when {
                //支付取消
                resp.errCode == -2 -> {
                    showToast("用户取消支付")
                    onBackPressed()
                }
                //支付错误
                resp.errCode == -1 -> {
                    builder.setTitle("提示")
                    builder.setMessage(getString(R.string.pay_result_callback_msg, resp.errCode.toString()))
                    builder.setPositiveButton("确定", null)
                    // Going back waits for the dialog to close, so the user sees the error code
                    // first.
                    builder.setOnDismissListener { onBackPressed() }
                    builder.show()
                }
                //支付成功
                resp.errCode == 0 -> {
                    //通知:微信支付成功
                    LiveEventBus.get<String>("notify_wx_pay_success").post(orderTYpe)
                    finish()
                }
                else -> finish()
            }

        }

    }

    override fun onReq(req: BaseReq) {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first launched the activity.
        setIntent(intent)
        HLApplication.getWechatApi().handleIntent(intent, this)
    }

}
