/*
 * Maps a ChannelType to its numeric code, where anything other than Friend yields 2.
 */
@file:JvmName("ChannelTypeKt")

package com.zalbetix.zj.enums

fun ChannelType.toInt(): Int {
    return when (this) {
        ChannelType.Friend -> 1
        else -> 2
    }
}
