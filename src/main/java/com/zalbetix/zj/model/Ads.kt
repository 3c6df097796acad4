/*
 * Ad entry parsed from JSON. Every field is required, with no defaults.
 */
package com.zalbetix.zj.model

data class Ads(
    var name: String,
    var cover: String,
    var url: String,
    var sort: Int
)
