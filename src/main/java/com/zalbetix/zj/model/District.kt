/*
 * Pairs a district's display name with its numeric code.
 */
package com.zalbetix.zj.model

data class District(var districtName:String,var districtCode:Long)
