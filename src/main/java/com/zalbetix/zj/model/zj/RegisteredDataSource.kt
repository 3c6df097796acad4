/*
 * Groups the option lists offered during registration, read from JSON whose capitalized keys map
 * to camelCase properties through SerializedName. Each category is a list of EnumDataSource
 * entries, while countries is a plain list of strings.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName

import online.fenvavel.framework.enums.UserSexType

/**
 * Only sexType has a default, Male, which applies when Kotlin code calls the constructor without
 * it; every list must be supplied.
 */
data class RegisteredDataSource(
    @SerializedName("Sex")
    val sexType: UserSexType = UserSexType.Male,
    @SerializedName("JobTypes")
    val jobTypes: List<EnumDataSource>,
    @SerializedName("AppearanceTypes")
    val appearanceTypes: List<EnumDataSource>,
    @SerializedName("AnnualIncomeTypes")
    val annualIncomeTypes: List<EnumDataSource>,
    @SerializedName("EducationTypes")
    val educationTypes: List<EnumDataSource>,
    @SerializedName("HobbyTypes")
    val hobbyTypes: List<EnumDataSource>,
    @SerializedName("SmokingHabitTypes")
    val smokingHabitTypes: List<EnumDataSource>,
    @SerializedName("QualityOfLifeTypes")
    val qualityOfLifeTypes: List<EnumDataSource>,
    @SerializedName("DesiredObjectTypes")
    val desiredObjectTypes: List<EnumDataSource>,
    @SerializedName("SocialContentTypes")
    val socialContentTypes: List<EnumDataSource>,
    @SerializedName("Countries")
    val countries: List<String>
)
