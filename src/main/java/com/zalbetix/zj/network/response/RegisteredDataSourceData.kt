/*
 * Gson-mapped response payload carrying the annual-income and appearance type lists, read from the
 * JSON keys named in the annotations.
 */
package com.zalbetix.zj.network.response

import com.google.gson.annotations.SerializedName
import com.zalbetix.zj.model.AnnualIncomeType
import com.zalbetix.zj.model.AppearanceType

data class RegisteredDataSourceData(
        @field:SerializedName("AnnualIncomeTypes")
        var annualIncomeTypes: List<AnnualIncomeType>,
        @field:SerializedName("AppearanceTypes")
        var appearanceTypes: List<AppearanceType>
)
