/*
 * Describes a popup poster, with the JSON keys popup and url mapped to imageUrl and targetUrl.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName

data class PosterBean(
    @SerializedName("popup")
    var imageUrl: String?,
    @SerializedName("url")
    var targetUrl: String?,
    var type:Int=1,
    var custom:String=""
) {

}
