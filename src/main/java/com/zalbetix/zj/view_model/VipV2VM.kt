/*
 * Fetches the VIP plan list from the API and publishes it in vipList. initData runs inside
 * startForContext, whose receiver serves as the context for the loading dialog. The request runs
 * in a viewModelScope coroutine, so it is cancelled with the view model. A loading dialog is shown
 * while the request runs, and failures are reported by toast.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.zj.VipInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class VipV2VM : ZJVM() {
    val vipList: MutableLiveData<List<VipInfo>> = MutableLiveData()

    fun initData() {
        startForContext {
            viewModelScope.launch {
                try {
                    LoadingDialog.show(context = this@startForContext)
                    val map = mapOf<String, String>("platform" to "Android")
                    val body = ZJRequestInterface.toRequestBody(map)
                    // A null response or an unsuccessful status produces null, which leaves
                    // vipList untouched. An unsuccessful status also shows the server's message.
                    HttpManager.zjApiService.vipListV2("Android")?.let {
                        it.handleZJResponse()
                        if (it.isStatusSuccess) {
                            it.data
                        } else {
                            HLApplication.instance.showToast(it.message)
                            null
                        }
                    }?.let { vipList.value = it }
                    // The dialog is hidden here on success and again in the catch block, so both
                    // paths close it.
                    LoadingDialog.hide()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    // 主线程中显示 Toast
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // A ZJException shows its own msg, and an HttpException shows a fixed
                        // message. Any other exception is only printed, and no toast appears when
                        // the code is off the main thread.
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
                            Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }
        }
    }
}
