/*
 * Describes one video and its owner for Gson parsing; each property accepts either a PascalCase or
 * a camelCase JSON key.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.model.BasicModel

class VideoInfo : BasicModel() {
    @SerializedName(value = "CustomerUserId", alternate = ["customerUserId"])
    var customerUserId: Long = 0

    /**
     * This property has no default value, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    lateinit var userInfo: UserInfo

    @SerializedName(value = "VideoUrl", alternate = ["videoUrl"])
    var videoUrl: String = ""

    @SerializedName(value = "CoverUrl", alternate = ["coverUrl"])
    var coverUrl: String = ""

    @SerializedName(value = "VideoId", alternate = ["videoId"])
    var videoId: String = ""
}
