/*
 * PagedRequest2 subclass that adds only the activity id, fixed at construction.
 */
package com.zalbetix.zj.network.request

data class RegistrationListRequest(val activityId: Long) : PagedRequest2()
