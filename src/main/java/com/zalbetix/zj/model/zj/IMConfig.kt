/*
 * Pairs a count with a message text as one immutable value.
 */
package com.zalbetix.zj.model.zj

data class IMConfig(
    val num: Int,
    val message: String
)
