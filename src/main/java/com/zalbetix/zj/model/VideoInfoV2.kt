/*
 * Describes a video feed entry together with its uploader, where the descriptive fields are
 * read-only and the counters and flags stay mutable.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.model.BasicModel

/**
 * Only sexType has a default, and it reads the JSON key sex; every other argument must be supplied
 * when the object is built in code.
 */
class VideoInfoV2(
    val customerUserId: Long,
    val nickName: String,
    val customerUserCover: String,
    val videoId: String,
    val videoUrl: String,
    val coverUrl: String,
    val location: String,
    val saySomething: String,
    val echoLocation: String,
    var likeCount: Int,
    var isLiked: Int,
    var shareTo : Int,
    @SerializedName("sex")
    var sexType: UserSexType = UserSexType.Male,
    var isFollowing : Int
) : BasicModel()
