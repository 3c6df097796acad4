/*
 * PagedRequest2 subclass holding an integer VIP flag and a customer user id, both mutable.
 */
package com.zalbetix.zj.network.request

data class NotDirectlyFansReq(var isVIP: Int, var CustomerUserId: Long) : PagedRequest2()
