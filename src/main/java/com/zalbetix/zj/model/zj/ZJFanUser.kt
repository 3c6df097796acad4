/*
 * Mutable user record that Gson fills from the capitalized JSON keys; the no-argument constructor
 * means absent keys keep these defaults.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName

import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.model.BasicModel

class ZJFanUser: BasicModel() {
    @SerializedName("CustomerUserId")
    var customerUserId: Long = 0

    /**
     * An absent Sex key therefore yields Male, not null.
     */
    @SerializedName("Sex")
    var sexType: UserSexType = UserSexType.Male

    @SerializedName("Cover")
    var cover = ""

    @SerializedName("NickName")
    var nickName = ""

    @SerializedName("DirectlyCount")
    var directlyCount = ""

    @SerializedName("CreateTime")
    var createTime = ""
}
