/*
 * Paging fields for endpoints that expect pageNumber; by default they ask for page 1 with 20
 * items.
 */
package com.zalbetix.zj.network.request

/**
 * 分页请求（字段名为 pageNumber 的接口）：pageNumber 从 1 开始
 */
open class PagedRequest2 {
    var pageNumber = 1
    var pageSize = 20
}
