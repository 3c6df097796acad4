/*
 * Holds one enumeration entry as the server describes it; Gson maps the JSON keys Desction,
 * EnumName and EnumValue onto description, name and value.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

data class AppearanceType(
    @SerializedName(value = "Desction")
    var description:String,
    @SerializedName(value = "EnumName")
    var name:String,
    @SerializedName(value = "EnumValue")
    var value:String)
