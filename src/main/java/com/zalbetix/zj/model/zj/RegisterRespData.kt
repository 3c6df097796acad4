/*
 * Holds the registration result values, all as non-null strings.
 */
package com.zalbetix.zj.model.zj

data class RegisterRespData(
    val code: String,
    val userId: String,
    val mobile: String,
    val loginCode: String
)
