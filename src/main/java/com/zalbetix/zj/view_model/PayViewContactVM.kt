/*
 * Runs the pay-to-view-contact flow, letting the user choose between WeChat Pay and Alipay. init
 * must store the user id before pay is called, because every request sends it as
 * checkCustomerUserId. pay sends the user id to the chosen channel's check endpoint and hands the
 * returned data to ZJPay. ZJPay's success callback then reports the trade to the server, shows a
 * toast, broadcasts an event and finishes the host screen. Failures are caught in each coroutine
 * and only surface as toasts when caught on the main thread.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.showToast
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.utils.pay.ZJPay
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class PayViewContactVM : ZJVM() {

    /**
     * lateinit, so calling pay before init throws UninitializedPropertyAccessException when a
     * request body reads it.
     */
    private lateinit var userId: String

    /**
     * Starts with WeChat chosen; the select methods keep exactly one of these two flags true.
     */
    val wechatSelected = MutableLiveData(true)
    val aliPaySelected = MutableLiveData(false)

    fun init(userId: String){
        this.userId = userId
    }

    /**
     * LiveData.value must be set on the main thread, so these are meant for UI callbacks.
     */
    fun selectWeChat() {
        wechatSelected.value = true
        aliPaySelected.value = false
    }

    fun selectAliPay() {
        wechatSelected.value = false
        aliPaySelected.value = true
    }

    private fun aliPay() {
        startForContext {
            viewModelScope.launch {
                try {

                    ZJRequestInterface.toRequestBody(
                        mapOf(
                            "checkCustomerUserId" to this@PayViewContactVM.userId
                        )
                    ).let {
                        // If the service returns null or the status is not successful, the chain
                        // yields null and the later ?.let skips ZJPay entirely; a failed status
                        // also shows the server's message.
                        HttpManager.zjApiService.checkAliPay(it)?.let { response ->
                            handleZJResponse(response)
                            if(response.isStatusSuccess) {
                                response.data
                            }else{
                                showToast(HLApplication.instance, response.message)
                                null
                            }
                        }
                    }?.let {
                        // The callback launches checkPaySuccess in its own coroutine without
                        // awaiting it, so the toast, event and finish run right after starting
                        // that request.
                        ZJPay.aliPay(this@startForContext, it) { outTradeNo, channel ->
                            checkPaySuccess(outTradeNo, channel)
                            showToast(this@startForContext, "支付成功")
                            // Posts true under this key for any observers of the view-contact
                            // payment result.
                            LiveEventBus.get<Any>("notify_view_contact_pay_success")
                                .post(true)
                            this@startForContext.finish()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // A toast is shown only if the exception is caught on the main thread; any
                    // other exception type, or a catch on another thread, is only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT)
                                .show()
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


    private fun weChatPay() {
        startForContext {
          viewModelScope.launch {
                try {

                    ZJRequestInterface.toRequestBody(
                        mapOf(
                            "checkCustomerUserId" to this@PayViewContactVM.userId
                        )
                    ).let {
                        HttpManager.zjApiService.checkWeixinPay(it)?.let { response ->
                            handleZJResponse(response)
                            if(response.isStatusSuccess) {
                                response.data
                            }else{
                                showToast(HLApplication.instance, response.message)
                                null
                            }
                        }
                    }?.let {
                        // Unlike the Alipay path, wxPay also receives the "view_contact" string
                        // alongside the order data.
                        ZJPay.wxPay(this@startForContext, it, "view_contact") { outTradeNo, channel ->
                            checkPaySuccess(outTradeNo, channel)
                            showToast(this@startForContext, "支付成功")
                            LiveEventBus.get<Any>("notify_view_contact_pay_success")
                                .post(true)
                            this@startForContext.finish()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT)
                                .show()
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
     * WeChat is checked first, so it wins if both flags are somehow true; null counts as false,
     * and if neither is true nothing happens.
     */
    fun pay(){
        when{
            wechatSelected.value ?: false -> {
                weChatPay()
            }
            aliPaySelected.value ?: false -> {
                aliPay()
            }
        }
    }


    /**
     * Sends the outTradeNo and channel from the payment callback, plus the user id, to the server.
     */
    private fun checkPaySuccess(outTradeNo: String, channel: String){
        viewModelScope.launch {
            try {

              ZJRequestInterface.toRequestBody(
                  mapOf(
                      "outTradeNo" to outTradeNo,
                      "channel" to channel,
                      "checkCustomerUserId" to this@PayViewContactVM.userId
                  )
              ).let {
                  // The returned data is computed but discarded; a failed status only shows the
                  // server's message.
                  HttpManager.zjApiService.checkPaySuccess(it)?.let { response ->
                      handleZJResponse(response)
                      if(response.isStatusSuccess){
                          response.data
                      }else{
                          showToast(HLApplication.instance, response.message)
                          null
                      }
                  }
              }

            } catch (e: Exception) {
                e.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT)
                            .show()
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
