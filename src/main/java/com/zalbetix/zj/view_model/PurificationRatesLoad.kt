/*
 * Requests one page of purification-rate details and stores that page, or null, in
 * walletPurificationRatesData. Errors are printed and, on the main thread, also shown as toasts.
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
import retrofit2.HttpException

/**
 * 分页获取净化额度明细
 */
internal suspend fun MyWalletVM.fetchPurificationRates(page: Int) {
    try {
        // The page number is wrapped in a PagedRequest and serialized as the body, so page = 2
        // sends pageNum 2.
        val requestBody = ZJRequestInterface.toRequestBody(PagedRequest().apply { pageNum = page })
        val resp = HttpManager.zjApiService.getPurificationRates(requestBody)
        val data = resp?.let {
            handleZJResponse(it)

            if (it.isStatusSuccess) {
                it.data
            } else {
                HLApplication.instance.showToast(it.message)
                null
            }
        }

        // This is assigned even when data is null (a null response or a non-success status), so
        // observers see null. A thrown exception skips it and leaves the old value.
        walletPurificationRatesData.value = data
    } catch (e: Exception) {
        e.printStackTrace()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            when (e) {
                is ZJException -> Toast.makeText(
                    HLApplication.instance,
                    e.msg,
                    Toast.LENGTH_SHORT
                ).show()

                is HttpException -> Toast.makeText(
                    HLApplication.instance,
                    "服务器开小差了，请重试",
                    Toast.LENGTH_SHORT
                ).show()

                else -> {}
            }
        }
    }
}
