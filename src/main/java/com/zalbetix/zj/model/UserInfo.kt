/*
 * A user profile model whose fields all default to non-null values: empty strings, zero counts and
 * empty nested appearance and vip objects. Only sexType is renamed for JSON, mapping the key "sex"
 * to an enum that defaults to Male. loginCode is the only property with custom logic: its getter
 * falls back to another field.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.model.BasicModel

class UserInfo : BasicModel() {
    var code: String = ""

    var mobile: String = ""

    @SerializedName("sex")
    var sexType: UserSexType = UserSexType.Male

    var nickName: String = ""

    var saySomething: String = ""

    var birthday: String = ""

    var age: String = ""

    var city: String = ""

    var location: String = ""

    var appearance: UserAppearanceInfo = UserAppearanceInfo()

    var jobTitle: String = ""

    var job: String = ""

    var education: String = ""

    var hobby: String = ""

    var smokingHabit: String = ""

    var desiredObject: String = ""

    var whereHaveBeen: String = ""

    var qualityOfLife: String = ""

    var annualIncome: String = ""

    var inviteNumber: String = ""

    var followCount: Long = 0

    var byFollowCount: Long = 0

    //被点赞
    var totalLikeCount: Long = 0

    var isFollowing: Int = 0

    //背景图
    var cover: String = ""

    var vip: UserVipInfo = UserVipInfo()

    var password: String = ""

    var administrativeDivisionCode: Long = 0

    var administrativeDivisionName: String = ""

    /**
     * Defaults to -1, unlike the other numeric fields, which start at 0.
     */
    var identityValidation: Int = -1

    var distance: String = ""

    // falls back to the division name when no login code is set
    var loginCode: String = ""
        get() {
            // Example: with an empty stored code and administrativeDivisionName "A", reading
            // returns "A". The setter is the default one, so the stored value stays empty. Gson
            // reads the backing field directly, so serialized output keeps the empty value.
            return if (field.isEmpty())
                administrativeDivisionName
            else field
        }
}
