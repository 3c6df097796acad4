/*
 * Registration result pairing the user's UserInfo with a list of recommended UserInfo entries.
 */
package com.zalbetix.zj.network.response

import com.zalbetix.zj.model.UserInfo

class RegistResult(
    var userInfo:UserInfo,
    var recommend:ArrayList<UserInfo>
)
