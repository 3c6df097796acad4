/*
 * Loads one page of indirect fans for the current user and writes the result to
 * notDirectlyFansData on MyWalletVM. Unlike the direct-fans request, it sends the cached user's id
 * along with the page. Success stores the data, a failed status shows the message and stores null,
 * and exceptions are printed with a toast only on the main thread.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.network.request.NotDirectlyFansReq
import com.zalbetix.zj.showToast
import online.fenvavel.framework.network.ZJException

/**
 * 非直接粉丝列表
 *
 */
internal suspend fun MyWalletVM.fetchNotDirectlyFans(page: Int) {
    try {
        // With no cached user, the request still goes out, using id 0.
        val userId = ZJCacheUtils.user?.id ?: 0L
        val reqData = NotDirectlyFansReq(2, userId).apply { pageNumber = page }
        val body = ZJRequestInterface.toRequestBody(reqData)

        val resp = HttpManager.zjApiService.getNotDirectlyFans(body)
        notDirectlyFansData.value = resp?.let {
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
            when (e) {
                is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                is retrofit2.HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
