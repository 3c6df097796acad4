/*
 * Carries a service reply's code and message; Gson reads the JSON key "sex" into sexType.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.enums.UserSexType

data class ServiceStatusResp(
        val code:String,
        val message:String,
        @SerializedName("sex")
         var sexType:UserSexType = UserSexType.Male
)
