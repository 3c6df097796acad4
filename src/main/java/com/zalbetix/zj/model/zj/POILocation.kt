/*
 * A Serializable place entry; unless given, isSelect is false and isPOI is true.
 */
package com.zalbetix.zj.model.zj

import java.io.Serializable

data class POILocation(
    val locationName: String,
    val locationDesc: String,
    val isSelect: Boolean = false,
    val isPOI: Boolean = true
) : Serializable
