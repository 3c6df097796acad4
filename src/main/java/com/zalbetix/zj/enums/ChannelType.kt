/*
 * Two channel kinds: Gson reads and writes them as "1" and "2", while toString gives the label.
 */
package com.zalbetix.zj.enums

import com.google.gson.annotations.SerializedName

/**
 * 渠道类型
 */
enum class ChannelType(private val typeString: String) {
    /** 朋友 */
    @SerializedName("1")
    Friend("朋友"),

    /** 互联网 */
    @SerializedName("2")
    Internet("互联网");

    override fun toString(): String {
        return typeString
    }
}
