/*
 * Wraps a MessageResp payload in the framework's BaseResponse envelope.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.network.BaseResponse

data class CheckIsExist(
    val data: MessageResp
) : BaseResponse()
