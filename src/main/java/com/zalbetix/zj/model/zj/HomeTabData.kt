/*
 * Pairs a home tab's title with its type, both as strings.
 */
package com.zalbetix.zj.model.zj

data class HomeTabData(
    val title: String,
    val type: String,
)
