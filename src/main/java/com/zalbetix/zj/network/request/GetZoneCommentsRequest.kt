/*
 * Paged request for comments by plazaType, with optional activity and footmark ids.
 */
package com.zalbetix.zj.network.request

data class GetZoneCommentsRequest(
    val plazaType: Int,
    var activityId: Long? = null,
    var footmarkId: Long? = null,
) : PagedRequest2()
