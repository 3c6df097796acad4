/*
 * Pairs a code string with its message text, both declared non-null.
 */
package com.zalbetix.zj.model.zj

data class CodeMessage(
    val code: String,
    val message: String
)
