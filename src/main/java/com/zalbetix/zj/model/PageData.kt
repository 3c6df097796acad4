package com.zalbetix.zj.model

class PageData(
    val dataList: List<Any>  = arrayListOf(),
    var totalPageCount:Int = Int.MAX_VALUE
)
