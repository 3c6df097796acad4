/*
 * Holds the form fields for applying for service; channel must be set before it is read.
 */
package com.zalbetix.zj.network.request

import com.zalbetix.zj.enums.ChannelType

class ApplyForServiceRequest {
    lateinit var channel: ChannelType
    var administrativeDivisionCode: Long = 0
    var weChatAccount:String=""
    var recommender:String=""
}
