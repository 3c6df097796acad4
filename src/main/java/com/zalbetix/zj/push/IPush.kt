/*
 * Declares push operations: SDK start, registration id storage and lookup, toggling delivery, and
 * device upload.
 */
package com.zalbetix.zj.push

import android.content.Context

interface IPush {
    fun initPush(context: Context)
    fun updateRegId(registerId: String)
    fun getRegId(): String
    fun resumePush(context: Context)
    fun pausePush(context: Context)
    suspend fun pushDevice(registerId: String, deviceName: String)
}
