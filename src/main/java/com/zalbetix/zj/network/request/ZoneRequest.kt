/*
 * PagedRequest subclass; type is lateinit, so it must be set before it is read.
 */
package com.zalbetix.zj.network.request

class ZoneRequest : PagedRequest() {
    lateinit var type: String
    var administrativeDivisionCode = ""
}
