package com.zalbetix.zj.model.zj

/**
 * 消息页各项的总数和未读数，以及最新一条系统通知
 */
data class MessageUnread(
    // 关注我
    val followmeTotalCount: Int = 0,
    val followmeUnreadCount: Int = 0,
    // 喜欢我
    val likemeTotalCount: Int = 0,
    val likemeUnreadCount: Int = 0,
    // 看过我
    val visitTotalCount: Int = 0,
    val visitUnreadCount: Int = 0,
    // 系统通知
    val notificationUnreadCount: Int = 0,
    val notificationConent: String? = null,
    val notificationDateTimeStr: String? = null
)
