package com.zalbetix.zj.model.zj

import online.fenvavel.framework.enums.UserSexType

/**
 * 推广任务完成情况
 */
data class CompletionPromotionTask(
    val id: Int,
    val taskId: Int,
    val name: String,
    val description: String,
    val rate: String,
    val inviteDateTime: String,
    val associatedUserCover: String,
    val associatedUserSex: UserSexType,
    val associatedUserNickName: String
)
