/*
 * Gson-mapped pair of user lists, charm and strength, with JSON keys matching the property names;
 * both default to empty lists when built without arguments.
 */
package com.zalbetix.zj.network.response

import com.google.gson.annotations.SerializedName
import com.zalbetix.zj.model.zj.ZJUserInfo

data class LeaderBoardsData(
    @SerializedName("charmList") var charmList: List<ZJUserInfo> = listOf(),
    @SerializedName("strengthList") var strengthList: List<ZJUserInfo> = listOf()
)
