/*
 * Mutable holder for profile-editing fields. Optional text fields default to null and required
 * text fields to empty strings. Height, weight, paidVisible and the division code default to zero.
 */
package com.zalbetix.zj.network.request

class EditUserProfileRequest {
    var cover: String = ""
    var nickName: String = ""
    var birthday: String = ""
    var height: Int = 0
    var weight: Int = 0
    var education: String? = null
    var annualIncome: String? = null
    var qualityOfLife: String? = null
    var administrativeDivisionCode: Long = 0
    var desiredObject: String? =
        null
    var weChatAccount: String = ""
    var socialContent: String? = null
    var appearance: String? = null
    var hobby: String? = null
    var smokingHabit: String? = null
    var paidVisible: Int = 0
    var inviteNumber: String? = null
    var qqAccount: String = ""
    var Job: String? = null
    var whereHaveBeen: String? = null
}
