/*
 * Pairs a user id with a liked flag stored as an Int.
 */
package com.zalbetix.zj.model.zj

data class UserLikeChange(
        val userId: String,
        val isLiked: Int
)
