/*
 * Wraps the registration result data in the shared BaseResponse type.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.network.BaseResponse

data class RegisterResp(
    val data: RegisterRespData
) : BaseResponse()
