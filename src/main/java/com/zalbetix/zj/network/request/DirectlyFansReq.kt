/*
 * Paged request that carries an isVIP filter flag.
 */
package com.zalbetix.zj.network.request

data class DirectlyFansReq
(
    var isVIP: Int,
) : PagedRequest2()
