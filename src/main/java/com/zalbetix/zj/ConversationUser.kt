/*
 * Builds a new UserInfo from the conversation's id and title only; a null title gives an empty
 * nickname and a null id gives 0.
 */
package com.zalbetix.zj

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.zalbetix.zj.model.UserInfo

/**
 * The conversation's peer as a user: the IM id is the user id as text, and the conversation title
 * is the peer's nickname. An id that is not a number gives id 0.
 */
fun ConversationInfo.getUserInfo(): UserInfo {
    val userInfo = UserInfo()
    userInfo.id = id?.toLongOrNull() ?: 0
    userInfo.nickName = title ?: ""
    return userInfo
}
