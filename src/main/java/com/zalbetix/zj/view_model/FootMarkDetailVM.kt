/*
 * Holds a post and its comment list for a detail screen and loads comments one page at a time.
 * getComments() builds a GetZoneCommentsRequest for the given footmark and page and sends it
 * through getPlazaComments inside startForContext. The page's data replaces whatever comments held
 * before.
 */
package com.zalbetix.zj.view_model

import androidx.lifecycle.MutableLiveData
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.GetZoneCommentsRequest
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.vm.ZJVM

class FootMarkDetailVM : ZJVM() {

    val postData = MutableLiveData<PostData>()

    val comments = MutableLiveData<List<ZoneComment>>()

    var page = 1

    val pageSize = 10

    val myAvatar = ZJCacheUtils.user?.cover

    var footmarkId = 0L

    var isMyself = false

    var isFemale = false

    /**
     * Uses its footmarkId and page arguments, not the fields of the same names; showLoading is
     * passed on to BasicObserver.
     */
    fun getComments(footmarkId: Long, page: Int, showLoading: Boolean = false) {
        val req = GetZoneCommentsRequest(2)
        req.footmarkId = footmarkId
        req.pageNumber = page
        req.pageSize = pageSize
        startForContext {
            ZJRequestInterface.getPlazaComments(req, object : BasicObserver<BaseListResponse<ZoneComment>>(this, showLoading) {
                override fun onNext(t: BaseListResponse<ZoneComment>) {
                    super.onNext(t)

                    comments.value = t.data
                }
            })
        }
    }

}
