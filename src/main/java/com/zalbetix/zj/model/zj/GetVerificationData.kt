package com.zalbetix.zj.model.zj

/***
 * 验证码数据
 */
data class GetVerificationData(
    val code: String,
    val expire: String
)
