/*
 * Holds one notification; only isRead is mutable, so read state can change in place.
 */
package com.zalbetix.zj.model.zj

data class NotificationInfo(
    val content: String,
    val id: Int,
    var isRead: Boolean,
    val time: String,
    val title: String,
    val url: String
)
