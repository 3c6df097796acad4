/*
 * Sends a withdrawal confirmation request carrying the push registration id and a fixed device
 * name, then turns the reply into UI. A loading dialog covers the call. The reply's message code
 * then picks a confirm dialog, a logout prompt or a toast, and a failure ends in a toast. The
 * class is a function over an activity, so callers invoke it with the screen that hosts the
 * dialogs. The coroutine runs in the given view model's scope and calls back into that view model
 * to reload the wallet, flag success or log out.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.push.PushManager
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.commondialog.CommonDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

/**
 * Holds the view model whose scope owns the request and whose state the outcomes update; each
 * invoke starts a new request.
 */
internal class ConfirmWithdrawalAction(private val vm: MyWalletVM) :
    (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        // Shown before launching so it covers the whole request; both the normal path and the
        // exception handler hide it.
        LoadingDialog.show(activity)
        vm.viewModelScope.launch {
            // Stays null when the call returns null or a non-success status, which skips the code
            // handling below.
            var resp: MessageResp? = null
            try {
                val map = mapOf("registrationId" to PushManager.getRegId(), "deviceName" to "android")
                val body = ZJRequestInterface.toRequestBody(map)
                val baseDataResponse =
                    HttpManager.zjApiService.confirmWithdrawal(body)
                baseDataResponse?.let {
                    it.handleZJResponse()
                    // On a non-success status only the server message is toasted, using the
                    // application as context, and resp stays null.
                    if (it.isStatusSuccess()) {
                        resp = it.data
                    } else {
                        showToast(HLApplication.getInstance(), it.message)
                    }
                }
                // Hidden before any result dialog is shown, so the loading dialog never sits over
                // a result dialog.
                LoadingDialog.hide()

                resp?.let {
                    // Each matched code returns from the coroutine after showing its dialog, so
                    // the toast after the when runs only for unlisted codes; for example, a code
                    // of 8001 ends as a toast of its message.
                    when (it.code) {
                        "8000" -> {
                            // On code 8000 the wallet is reloaded with false and the success flag
                            // is set before the dialog shows the server message.
                            vm.loadMyWallet(false)
                            vm.applyWithdrawalSuccess.value = true
                            CommonDialog(R.layout.dialog_confirm) { view, dialog ->
                                view.findViewById<TextView>(R.id.tv_message).text = it.message
                                view.findViewById<SuperButton>(R.id.sbt_confirm).setOnAvoidMultipleClickListener {
                                    dialog.dismiss()
                                }
                            }.show(activity.supportFragmentManager)
                            return@launch
                        }
                        "8004" -> {
                            // Code 8004 only shows the message in a single-button dialog and
                            // changes no view-model state.
                            CommonDialog(R.layout.dialog_confirm) { view, dialog ->
                                view.findViewById<TextView>(R.id.tv_message).text = it.message
                                view.findViewById<SuperButton>(R.id.sbt_confirm).setOnAvoidMultipleClickListener {
                                    dialog.dismiss()
                                }
                            }.show(activity.supportFragmentManager)
                            return@launch
                        }
                        "8005" -> {
                            // Code 8005 offers two buttons; only the right one calls the view
                            // model's logout, after dismissing the dialog.
                            CommonDialog(R.layout.dialog_get_contact_charge) { view, dialog ->
                                view.findViewById<TextView>(R.id.tv_content).text = it.message
                                view.findViewById<SuperButton>(R.id.sbt_left).text="取消"
                                view.findViewById<SuperButton>(R.id.sbt_right).text="确定"
                                view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                                    dialog.dismiss()
                                }
                                view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                                    dialog.dismiss()
                                    vm.logout()
                                }
                            }.show(activity.supportFragmentManager)
                            return@launch
                        }
                    }
                    showToast(activity, it.message)
                }
            } catch (e: Exception) {
                LoadingDialog.hide()
                e.printStackTrace()
                // Toasts are shown only when the handler runs on the main thread, which is
                // viewModelScope's default dispatcher; exceptions other than the two handled types
                // are only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    // ZJException supplies its own message, while HttpException gets a fixed text.
                    if (e is ZJException)
                        Toast.makeText(
                            HLApplication.getInstance(),
                            e.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    else if (e is HttpException)
                        Toast.makeText(
                            HLApplication.getInstance(),
                            "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }
}
