/*
 * Holds one post as a BasicModel; type is tagged with PostType constants and topic with
 * ActivityType.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.model.BasicModel

/**
 * The counters and the like, share and registration flags are vars so they can be updated in
 * place; the flags are Ints.
 */
data class PostData(
    @PostType
    val type: String,
    val imageUrls: String,
    var isLiked: Int,
    val isMyself: Int,
    var likeCount: Long,
    var commentCount: Long,
    val publishUserInfo: ZJUserInfo,
    val location: String,
    val publishTime: String,
    val saySomething: String,
    var shareTo: Int,
    @ActivityType
    val topic: String,
    val topicDisplayName: String,
    val registrationUserInfoList: List<ZJUserInfo>,
    var isRegisted: Int,
    val registrationCount: Long,
    val desiredObject: String,
    val desiredObjectDisplay: String,
    val dateTimeStr: String,
) : BasicModel()
