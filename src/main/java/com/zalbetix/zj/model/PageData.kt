/*
 * Holds one page of loaded items and a total page count, which defaults to Int.MAX_VALUE until a
 * count is assigned.
 */
package com.zalbetix.zj.model

class PageData(
    val dataList: MutableList<Any>  = arrayListOf(),
    var totalPageCount:Int = Int.MAX_VALUE
)
