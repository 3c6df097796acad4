/*
 * Carries one user's home-screen profile, parsed from JSON by Gson; the JSON key sex fills the
 * sexType enum, which defaults to Male.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.enums.UserSexType

/**
 * isLike and coverLikeCount are var, so a like can update the same object; flags such as
 * isFollowing stay Int, unlike the Boolean isRead.
 */
data class HomeUserInfo(
    val age: String,
    val birthday: String,
    // sex
    @SerializedName("sex")
    var sexType: UserSexType = UserSexType.Male,
    val constellation: String,
    val cover: String,
    var coverLikeCount: Int,
    var administrativeDivisionName: String,
    val id: Long,
    val customerUserId: Long,
    val inviteCount: Int,
    // 是否关注
    val isFollowing: Int,
    var isLike: Int,
    val job: String,
    val nickName: String,
    val rankNum: Int,
    val videoValidation: Int,
    val videoValidationTag: String,
    val echoLocation: String,
    val vipLevel: Int,

    val height: String,
    val weight: String,
    val isRead: Boolean,
    val operateTime: String
)
