/*
 * Carries a user's VIP membership details as a BasicModel subclass, with every field defaulting to
 * an empty string or zero.
 */
package com.zalbetix.zj.model

import online.fenvavel.framework.model.BasicModel

class UserVipInfo (
    var vipName: String = "",
    var level: Int = 0,
    var vipLevel: Int = 0,
    var isExpire: Int = 0,
    var expire: String = "",
    var days: Int = 0,
    var vipNumber : String = "",
    var remainingDays : Int = 0
) : BasicModel()
