package com.zalbetix.zj.model.zj

import com.zalbetix.zj.model.VideoInfoV2

/**
 * 赞了我的一条记录。type：1 封面，2 视频，3 活动，4 足迹，5 评论；对应的内容在 videoInfo、plazaInfo、
 * commentUserInfo 中
 */
data class LikeMeInfo(
    val id: Long,
    val type: Int,
    // 点赞的用户
    val customerUserInfo: ZJUserInfo,
    // 被赞的评论
    val commentUserInfo: ZoneComment,
    // 被赞的视频
    val videoInfo: VideoInfoV2,
    // 被赞的活动或足迹，动态更新后会替换
    var plazaInfo: PostData,
    val createTime: String
)
