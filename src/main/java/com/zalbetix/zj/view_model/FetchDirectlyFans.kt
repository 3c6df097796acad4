/*
 * Loads one page of the wallet's direct-fans list and publishes it to directlyFansData on
 * MyWalletVM. A successful response stores its data; a failed status shows the server message as a
 * toast and stores null, and a missing response also stores null. Exceptions are printed, and a
 * toast is shown only on the main thread.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.DirectlyFansReq
import com.zalbetix.zj.showToast
import online.fenvavel.framework.network.ZJException

/**
 * 直接粉丝列表
 *
 */
internal suspend fun MyWalletVM.fetchDirectlyFans(page: Int) {
    try {
        val reqData = DirectlyFansReq(2).apply { pageNumber = page }
        val body = ZJRequestInterface.toRequestBody(reqData)

        val resp = HttpManager.zjApiService.getDirectlyFans(body)
        // The value is assigned only when the call returns, so a thrown exception leaves the
        // previous value in place.
        directlyFansData.value = resp?.let {
            handleZJResponse(it)

            if (it.isStatusSuccess) it.data
            else run {
                HLApplication.instance.showToast(it.message)
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Only ZJException and retrofit2.HttpException get a toast; any other exception is
            // only printed.
            when (e) {
                is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                is retrofit2.HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
