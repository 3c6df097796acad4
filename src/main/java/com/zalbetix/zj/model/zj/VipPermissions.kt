/*
 * Serializable VIP permission entry with title, description and icon strings, all required.
 */
package com.zalbetix.zj.model.zj

import java.io.Serializable

data class VipPermissions(
    val title: String,
    val description: String,
    val icon: String
) : Serializable
