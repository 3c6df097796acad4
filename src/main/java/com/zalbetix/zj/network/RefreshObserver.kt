/*
 * Stops a RefreshLayout's pull-to-refresh once a list request finishes: it reports success from
 * the response status, or failure on any error.
 */
package com.zalbetix.zj.network

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zalbetix.zj.network.request.HLBasicObserver

import online.fenvavel.framework.network.BaseListResponse

abstract class RefreshObserver<T : BaseListResponse<*>>(private val refreshLayout: RefreshLayout) :
    HLBasicObserver<T>(refreshLayout.layout.context) {

    override fun doNext(t: T) {
        super.doNext(t)
        if (isDisposed) return
        refreshLayout.finishRefresh(t.isStatusSuccess)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // This error path runs without the isDisposed check used in doNext.
        refreshLayout.finishRefresh(false)
    }
}
