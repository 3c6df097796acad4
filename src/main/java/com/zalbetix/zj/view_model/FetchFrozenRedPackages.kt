/*
 * Loads one page of frozen red packages for the wallet and writes it to walletFrozenData on
 * MyWalletVM. Response and error handling match the fans fetches: data on success, and on a failed
 * status a toast with the server message plus null.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.PagedRequest
import com.zalbetix.zj.showToast
import online.fenvavel.framework.network.ZJException

/**
 * 冻结红包
 *
 */
internal suspend fun MyWalletVM.fetchFrozenRedPackages(page: Int) {
    try {
        // The page goes into PagedRequest.pageNum, whereas the fans requests set pageNumber.
        val reqData = PagedRequest().apply { pageNum = page }
        val body = ZJRequestInterface.toRequestBody(reqData)

        val resp = HttpManager.zjApiService.getFrozenRedPackages(body)
        walletFrozenData.value = resp?.let {
            handleZJResponse(it)

            if (it.isStatusSuccess) it.data
            else run {
                HLApplication.instance.showToast(it.message)
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // Comparing the current thread's looper with the main looper means toasts are attempted
        // only on the UI thread; elsewhere the error is only printed.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            when (e) {
                is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                is retrofit2.HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
