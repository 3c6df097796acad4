/*
 * Sends the entered account and real name to the server and reports success through bindSuccess.
 * bind() builds the request body first. Then, inside startForContext, it shows a loading dialog
 * and runs the call in the view model's coroutine scope. The dialog is hidden on both success and
 * failure.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class BindAlipayAccountVM: ZJVM(){

    val alipayAccount = MutableLiveData<String>()

    val realName = MutableLiveData<String>()

    val bindSuccess = MutableLiveData<Boolean>()

    fun bind() {
        // The LiveData values are read when bind() is called, so edits made after this point are
        // not in this request.
        val body = ZJRequestInterface.toRequestBody(
            mapOf(
                "AlipayAccount" to alipayAccount.value,
                "AlipayRealName" to realName.value
            )
        )

        startForContext {
            LoadingDialog.show(this)
            viewModelScope.launch {
                try {
                    HttpManager.zjApiService.bindAlipayAccount(body)
                    LoadingDialog.hide()
                    bindSuccess.value = true
                } catch (e: Exception) {
                    LoadingDialog.hide()
                    e.printStackTrace()
                    // Toasts appear only on the main thread. A ZJException shows its own message
                    // and an HttpException shows a fixed retry text. Other errors are only logged.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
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
    }
}
