/*
 * Maps a Gson-parsed enum entry onto a selectable item that is shown by its description.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName

data class EnumDataSource(
    @SerializedName("Desction")
    val description: String,
    @SerializedName("EnumName")
    val name: String,
    @SerializedName("EnumValue")
    val value: String
) : IMultipleSelect {
    override fun selectName(): String = description
    /**
     * Returns the same text as selectName.
     */
    override fun toString(): String {
        return description
    }
}
