package com.zalbetix.zj.model.zj

/**
 * 一项通知开关：code 为保存时的键，value 0 关 1 开
 */
data class NoticeItem(
    val code: String,
    val title: String,
    var value: Int
)
