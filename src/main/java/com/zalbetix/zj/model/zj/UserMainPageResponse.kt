/*
 * Holds a single string field named test and nothing else.
 */
package com.zalbetix.zj.model.zj

data class UserMainPageResponse(
        val test: String
)
