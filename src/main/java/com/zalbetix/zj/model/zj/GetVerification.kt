/*
 * Wraps verification data, a code and its expiry, in a BaseResponse.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.network.BaseResponse

data class GetVerification(val data: GetVerificationData) : BaseResponse()
