/*
 * One option of an income enumeration. Gson fills the fields from capitalized JSON keys.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

data class AnnualIncomeType (

	@SerializedName("Desction")
	var description : String,
	@SerializedName("EnumName")
	var name : String,
	@SerializedName("EnumValue")
	var value : String
)
