/*
 * BaseResponse subclass whose single data field holds a RegisteredDataSourceData payload.
 */
package com.zalbetix.zj.network.response

import online.fenvavel.framework.network.BaseResponse

data class RegisteredDataSource(var data: RegisteredDataSourceData) : BaseResponse()
