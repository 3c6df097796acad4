/*
 * Mutable holder for sign-up fields that callers fill in before sending; most fields start as
 * empty strings or numeric defaults.
 */
package com.zalbetix.zj.network.request

import online.fenvavel.framework.enums.UserSexType

class RegisterData {
    var mobile: String = ""
    var nickName: String = ""
    /**
     * lateinit, like jobTitle below, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sex: UserSexType
    var birthday: String = ""
    var cover: String = ""
    var photo: String = ""
    lateinit var jobTitle: String
    var appearance: Int = 1
    var height: Int = 0
    var weight: Int = 0
    var annualIncome: Int = 9
    var administrativeDivisionCode: Long = 0L
    var byInviteNumber: String = ""
}
