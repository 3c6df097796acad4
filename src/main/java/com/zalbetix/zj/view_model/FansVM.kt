/*
 * Loads one page from getNotDirectlyFans for customerUserId, filtered by filterType, and publishes
 * it in fansData. getNotDirectlyFans() shows a loading dialog via startForContext and sends the
 * request in the view model's scope. It hides the dialog in finally, whatever the outcome.
 * fansData gets null when there is no response or the status is a failure, and is left unchanged
 * when an exception is thrown.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.NotDirectlyFansReq
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class FansVM : ZJVM() {

    val fansData = MutableLiveData<List<ZJFanUser>>()

    /**
     * Starts at 2 and must stay non-null, because the request reads it with !!.
     */
    val filterType = MutableLiveData<Int>().apply { value = 2 }

    /**
     * Stays -1 until the caller assigns a user id, and is sent as it stands.
     */
    var customerUserId = -1L

    val pageSize = 10

    @Suppress("NAME_SHADOWING")
    fun getNotDirectlyFans(page: Int) {
        startForContext {
            LoadingDialog.show(this)
            viewModelScope.launch {
                try {
                    // Shadows the LiveData with its current value, hence the suppressed
                    // NAME_SHADOWING warning. A null value throws here and is caught below as a
                    // plain Exception, with no toast.
                    val filterType = filterType.value!!
                    val req = NotDirectlyFansReq(filterType, customerUserId)
                    req.pageNumber = page
                    val resp = HttpManager.zjApiService.getNotDirectlyFans(ZJRequestInterface.toRequestBody(req))
                    var list: List<ZJFanUser>? = null
                    if (resp != null) {
                        resp.handleZJResponse()
                        if (resp.isStatusSuccess) {
                            list = resp.data
                        } else {
                            showToast(HLApplication.getInstance(), resp.message)
                        }
                    }
                    // Set even when list stays null, so observers hear of every call that returned
                    // without throwing.
                    fansData.value = list
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                .show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.getInstance(),
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } finally {
                    // Runs when the coroutine ends, after the request finishes or fails.
                    LoadingDialog.hide()
                }
            }
        }
    }

}
