/*
 * Holds the fields of an unfinished activity as a mutable bean that converts to and from JSON with
 * Gson, so it can be kept as one string and restored later.
 */
package com.zalbetix.zj.model.zj

import android.text.TextUtils

import com.google.gson.Gson

data class ActivityDraftBean(
    var activityTheme: Int = -1,
    var selectedPhotos: MutableList<String> = mutableListOf(),
    var activityAddress: String = "",
    var activityObject: String = "",
    var activityObjectIds: String = "",
    var activityDate: String = "",
    var activityDateStage: String = "",
) {

    /**
     * toString yields the JSON form, which parse reads back.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun parse(jsonStr: String): ActivityDraftBean? {

            // Empty input and malformed JSON both give null rather than an exception.
            return if (TextUtils.isEmpty(jsonStr)) {
                null
            } else try {
                Gson().fromJson(jsonStr, ActivityDraftBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
