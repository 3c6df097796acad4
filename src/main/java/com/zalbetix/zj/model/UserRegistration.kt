/*
 * Holds the details a new user submits at registration for Gson serialization; annotated
 * properties map to snake_case JSON keys, while the rest use their Kotlin names.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.enums.UserSexType

/**
 * Every property has a default, so an empty instance can be built and filled in field by field;
 * sexType starts as Male and numeric fields start at 0.
 */
class UserRegistration (
    @SerializedName("inviter_id")
    var inviterId: String = "",
    @SerializedName("nick_name")
    var nickName: String = "",
    @SerializedName("sex_type")
    var sexType: UserSexType = UserSexType.Male,
    var age: String = "",
    var avatar: String = "",
    var birthday: String = "",
    var location: String = "",
    var height: Int = 0,
    var weight: Int = 0,
    var appearance: String = "",
    @SerializedName("job_title")
    var jobTitle: Int = 0,
    @Expose
    var jobTitleDisplay: Int = 0,
    @SerializedName("annual_income")
    var annualIncome: Int = 0,
    var cover: String = ""
)
