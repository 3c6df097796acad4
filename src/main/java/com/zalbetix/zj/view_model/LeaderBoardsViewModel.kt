package com.zalbetix.zj.view_model

import androidx.lifecycle.MutableLiveData
import online.fenvavel.framework.vm.ZJVM

/**
 * 排行榜所选城市，魅力榜和实力榜共用
 */
class LeaderBoardsViewModel : ZJVM() {
    val administrativeDivisionName = MutableLiveData<String>()
    val administrativeDivisionCode = MutableLiveData<Long>()
}
