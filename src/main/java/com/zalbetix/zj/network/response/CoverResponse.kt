/*
 * Data class wrapping one mutable cover string, with value-based equals, hashCode and copy.
 */
package com.zalbetix.zj.network.response

data class CoverResponse(var cover:String)
