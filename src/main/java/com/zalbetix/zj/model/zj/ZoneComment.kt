package com.zalbetix.zj.model.zj

import online.fenvavel.framework.model.BasicModel

/**
 * 专区评论
 */
data class ZoneComment(
    // 点评用户的ID
    val customerUserId: Long = 0,
    // 楼层号
    val floorNumber: String,
    // 封面
    val cover: String,
    // 点评用户昵称
    val nickName: String = "",
    // 视频认证状态
    val videoValidation: Int = -1,
    // 视频认证标签
    val videoValidationTag: String = "",
    // 用户的VIP等级
    val vipLevel: Int = -1,
    // 时间
    val commentDateTime: String,
    // 显示的时间
    val commentDateTimeDisplay: String,
    // 点评内容
    var content: String,
    // 是否已喜欢
    var isLiked: Int = 0,
    // 喜欢数
    var likeCount: Int = 0
) : BasicModel()
