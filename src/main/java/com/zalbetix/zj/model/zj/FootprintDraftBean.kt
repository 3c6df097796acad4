/*
 * Holds a footprint draft (text, photos, visibility flags, location) and converts it to and from
 * JSON with Gson.
 */
package com.zalbetix.zj.model.zj

import android.text.TextUtils
import com.google.gson.Gson

data class FootprintDraftBean(
    var sendTextMsg: String = "",
    var selectedPhotos: MutableList<String> = mutableListOf(),
    var myselfVisible: Boolean = false,
    var locationInfo: String = "",
    var squareVisible: Boolean = false,
) {
    /**
     * toString yields JSON, which parse can read back.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun parse(jsonStr: String): FootprintDraftBean? {
            // Empty input and malformed JSON (caught below) both yield null rather than an
            // exception.
            if (TextUtils.isEmpty(jsonStr)) return null
            return try {
                Gson().fromJson(jsonStr, FootprintDraftBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
