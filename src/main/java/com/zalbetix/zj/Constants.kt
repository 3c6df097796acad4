/*
 * Holds the shared string keys UserInfo and ChatInfo.
 */
package com.zalbetix.zj

object Constants {
    const val UserInfo = "UserInfo"

    const val ChatInfo = "ChatInfo"
}
