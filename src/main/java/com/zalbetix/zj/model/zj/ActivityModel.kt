/*
 * Pairs an activity id and name with selected and normal icons.
 */
package com.zalbetix.zj.model.zj

import androidx.annotation.DrawableRes

data class ActivityModel(
    val id: String,
    val name: String,
    @DrawableRes val iconSelectedRes: Int,
    @DrawableRes val iconNormalRes: Int
)
