package com.zalbetix.zj.model.zj

import online.fenvavel.framework.model.BasicModel

/**
 * 活动报名
 */
data class ActivityRegistration(
    val floorNumber: String,
    val cover: String,
    val nickName: String = "",
    val videoValidation: Int = -1,
    val videoValidationTag: String = "",
    val vipLevel: Int = -1,
    val registrationDateTime: String
) : BasicModel()
