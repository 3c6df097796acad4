/*
 * Holds observable state for a detail screen: the loaded post, the cached user's cover, and a
 * refresh target, plus an id and two flags the caller sets.
 */
package com.zalbetix.zj.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.model.zj.PostData
import online.fenvavel.framework.vm.ZJVM

class ActivityDetailVM : ZJVM() {

    val postData = MutableLiveData<PostData>()

    /**
     * Read once when the view model is built, so it is null when no user is cached then and does
     * not follow later cache changes.
     */
    val myAvatar = ZJCacheUtils.user?.cover

    val refreshPages = listOf("all", "registration", "comment")

    val refreshPage = MutableLiveData<String>()

    init {
        // Creates the view model's coroutine scope up front
        viewModelScope
    }

    var activityId =0L

    var isMyself = false

    var isFemale = false

}
