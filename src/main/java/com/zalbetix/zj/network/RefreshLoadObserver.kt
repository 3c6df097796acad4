/*
 * Ends a RefreshLayout's refresh or load-more animation when a paged list request completes,
 * choosing between the two by the page field. It also marks the list as having no more data when
 * the reply failed or came back short.
 */
package com.zalbetix.zj.network

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zalbetix.zj.network.request.HLBasicObserver

import online.fenvavel.framework.network.BaseListResponse

abstract class RefreshLoadObserver<T : BaseListResponse<*>>(
    private val refreshLayout: RefreshLayout,
    private val pageSize: Int = 10
) : HLBasicObserver<T>(refreshLayout.layout.context) {

    var page = 1
    var loadMore = false

    override fun doNext(t: T) {
        super.doNext(t)
        if (isDisposed) return
        // With pageSize 10, a successful page of 7 items sets no more data, while exactly 10 items
        // leaves loading enabled. Any failed status always counts as no more data.
        val noMoreData = !t.isStatusSuccess || pageSize > t.data.size

        if (page == 1) {
            refreshLayout.finishRefresh(t.isStatusSuccess)
        } else {
            refreshLayout.finishLoadMore(t.isStatusSuccess)
        }
        //区分处理
        refreshLayout.setNoMoreData(noMoreData)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // page 1 means a pull-to-refresh, so only that animation is stopped; any other page ends
        // load-more.
        if (page == 1) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

}
