/*
 * Holds one integer status, with equality and copy from the data class.
 */
package com.zalbetix.zj.model.zj

data class StatusResp(
        val status: Int
)
