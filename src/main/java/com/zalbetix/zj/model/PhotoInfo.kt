/*
 * Describes one user photo: the owning customer user id and the photo URL. Gson reads each field
 * from either a PascalCase or a camelCase key, and the fields default to 0 and empty.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

import online.fenvavel.framework.model.BasicModel

class PhotoInfo:BasicModel() {
    @SerializedName(value = "CustomerUserId", alternate = ["customerUserId"])
    var customerUserId:Long = 0
    @SerializedName(value = "PhotoUrl", alternate = ["photoUrl"])
    var photoUrl:String = ""
}
