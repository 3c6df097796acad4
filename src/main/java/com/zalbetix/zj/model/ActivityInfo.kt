/*
 * Activity entry. Gson also fills title from a "name" key.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

data class ActivityInfo(
    @SerializedName(value = "title", alternate = ["name"])
    var title: String = "",
    var cover: String = "",
    var url: String = ""
)
