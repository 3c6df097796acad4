/*
 * Carries a mutable num count beside a read-only code and message.
 */
package com.zalbetix.zj.model.zj

data class VideoConfig(
        var num: Int,
        val code: String,
        val message: String
)
