/*
 * Pairs one user's info with a list of recommended users.
 */
package com.zalbetix.zj.network.response

import com.zalbetix.zj.model.zj.ZJUserInfo

data class UserInfoAndRecommendData(
        val userInfo: ZJUserInfo,
        val recommend: List<ZJUserInfo>
)
