/*
 * Gson reads the server's strings "0", "1" and "2" as All, Regist and Accompany.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

enum class NotificationInfoType {
    @SerializedName(value = "0")
    All,
    @SerializedName(value = "1")
    Regist,
    @SerializedName(value = "2")
    Accompany
}
