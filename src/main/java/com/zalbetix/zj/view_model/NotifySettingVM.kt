/*
 * Fetches notification settings into notifyList and saves edited ones back. Both requests run in
 * viewModelScope, pass responses through handleZJResponse, and toast the server message on a
 * non-success status. Exceptions are printed, and only ZJException or HttpException become toasts,
 * and only when on the main thread.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.zj.NoticeItem
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class NotifySettingVM : ZJVM() {
  /**
   * Observed list of setting items, replaced only when a fetch succeeds with non-null data.
   */
  val notifyList = MutableLiveData<List<NoticeItem>>()

  fun init() {
    startForContext { context ->
      viewModelScope.launch {
        try {
          val response = HttpManager.zjApiService.noticeSetting()

          // Stays null on a null response, a failed status or null data, leaving notifyList at its
          // previous value.
          var list: List<NoticeItem>? = null
          if (response != null) {
            handleZJResponse(response)

            if (response.isStatusSuccess()) {
              list = response.data
            } else {
              showToast(HLApplication.getInstance(), response.message)
            }
          }
          if (list != null) {
            // setValue requires the main thread, and viewModelScope runs on the main dispatcher,
            // so the call is allowed here.
            this@NotifySettingVM.notifyList.setValue(list)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          if (Looper.getMainLooper() == Looper.myLooper()) {
            when (e) {
              is ZJException -> Toast.makeText(
                HLApplication.getInstance(),
                e.msg,
                Toast.LENGTH_SHORT
              ).show()
              is HttpException -> Toast.makeText(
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

  fun submit(list: List<NoticeItem>) {
    // Keyed by item code, so if two items share a code the later value wins: codes A=1 then A=2
    // send A=2.
    val values = HashMap<Any?, Any?>()
    list.forEach { cell ->
      values[cell.code] = cell.value
    }

    viewModelScope.launch {
      try {
        val response = HttpManager.zjApiService.noticeSetSave(ZJRequestInterface.toRequestBody(values))
        handleZJResponse(response)
        // A failed save only shows the message; nothing in the view model changes and the caller
        // gets no result.
        if (!response.isStatusSuccess()) {
          showToast(HLApplication.getInstance(), response.message)
          response.message
        }

      } catch (e: Exception) {
        e.printStackTrace()
        if (Looper.getMainLooper() == Looper.myLooper()) {
          when (e) {
            is ZJException -> Toast.makeText(
              HLApplication.getInstance(),
              e.msg,
              Toast.LENGTH_SHORT
            ).show()
            is HttpException -> Toast.makeText(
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
