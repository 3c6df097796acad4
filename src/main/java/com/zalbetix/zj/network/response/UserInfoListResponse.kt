/*
 * Typed list response whose items are parsed as UserInfo.
 */
package com.zalbetix.zj.network.response

import com.zalbetix.zj.model.UserInfo
import online.fenvavel.framework.network.BaseListResponse

class UserInfoListResponse : BaseListResponse<UserInfo>()
