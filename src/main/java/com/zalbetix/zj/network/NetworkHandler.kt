/*
 * Checks a successful BaseResponse for server flags and, in a fixed priority, shows an update
 * prompt or a forced-logout notice for a cancelled or disabled account.
 */
package com.zalbetix.zj.network

import com.zalbetix.zj.utils.ForceLogoutHelper
import com.zalbetix.zj.utils.UpdateHelper

import online.fenvavel.framework.network.BaseResponse

fun handleZJResponse(
    baseResponse: BaseResponse
) {
    baseResponse.apply {
        if (this.isStatusSuccess) {
            // Only the first true flag acts. If both isUpdate and isAccountDisabled are set, only
            // the update prompt appears.
            when {
                this.isUpdate -> {
                    UpdateHelper.show(this.updateUrl, this.updateMsg)
                }
                this.isAccountCanceled -> {
                    //账号已注销
                    ForceLogoutHelper.show(this.logout_notice)

                }
                this.isAccountDisabled -> {
                    //账号已禁用
                    ForceLogoutHelper.show(this.disable_notice)
                }
                else -> {
                }
            }
        }
    }
}

/**
 * JvmName is needed because this extension and the top-level function would otherwise compile to
 * the same static signature taking a BaseResponse.
 */
@JvmName("handleZJResponseOf")
fun BaseResponse.handleZJResponse() = handleZJResponse(this)
