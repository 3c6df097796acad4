/*
 * Holds the page number and page size that go into a request body. getNextPagedRequest changes the
 * page on the passed object itself before serializing it, so the caller sees the new page
 * afterwards.
 */
package com.zalbetix.zj.network.request

import com.zalbetix.zj.network.ZJRequestInterface
import okhttp3.RequestBody

/**
 * 分页请求：pageNum 从 1 开始。type 只在构造时给出，不写入请求体，因为子类（如 ZoneRequest）有同名字段
 */
open class PagedRequest(@Transient private val type: Int = 0) {
    var pageNum = 1
    var pageSize = 20

    companion object {
        /**
         * 把 [pagedRequest] 翻到第 [page] 页，返回它的请求体；共用同一个对象的列表共享分页状态
         */
        fun getNextPagedRequest(pagedRequest: PagedRequest, page: Int): RequestBody {
            pagedRequest.pageNum = page
            return ZJRequestInterface.toRequestBody(pagedRequest)
        }
    }
}
