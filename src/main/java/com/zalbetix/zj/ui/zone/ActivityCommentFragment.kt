/*
 * Shows a paged list of comments for one activity, with its own toolbar hidden. The base fragment
 * calls loadData with a page number. The page is fetched on the IO scheduler, checked with
 * checkResponse, wrapped in PageData and delivered on the main thread. The activity id and the
 * item display flags come lazily from the fragment arguments. A view model taken from the host
 * activity reloads the list from the first page when its refresh value matches refreshPages[2].
 */
package com.zalbetix.zj.ui.zone

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.adapter.zj.ZoneCommentItemVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.GetZoneCommentsRequest
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.ActivityDetailVM

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityCommentFragment : RecyclerViewFragment() {

    companion object {
        const val ACTIVITY_ID = "activityId"
        const val IS_MYSELF = "isMySelf"
        const val IS_PUBLISHER_FEMALE = "isPublisherFemale"
    }

    /**
     * Read once, on first access. A missing arguments bundle or key yields false.
     */
    private val isPublisherFemale by lazy {
        arguments?.getBoolean(IS_PUBLISHER_FEMALE) ?: false
    }

    /**
     * A missing arguments bundle or key yields 0L, which is then sent as the request's activity
     * id.
     */
    private val activityId by lazy {
        arguments?.getLong(ACTIVITY_ID) ?: 0L
    }

    private val isMySelf by lazy {
        arguments?.getBoolean(IS_MYSELF) ?: false
    }

    /**
     * Builds the request for the given page, then maps the response into PageData. A non-empty
     * list fills dataList. An empty list leaves dataList empty and sets totalPageCount to
     * mCurrentPage; for example, an empty reply while mCurrentPage is 3 sets the total to 3.
     */
    override fun loadData(page: Int): Observable<PageData> {
        val getZoneCommentsRequest = GetZoneCommentsRequest(1).apply {
            this.activityId = this@ActivityCommentFragment.activityId
            this.pageNumber = page
        }
        return ZJRequestInterface.getActivityComments(getZoneCommentsRequest)
            .compose(checkResponse())
            .map { list ->
                PageData().apply {
                    if (list.data.isNotEmpty()) {
                        dataList.addAll(list.data)
                    } else {
                        // An empty page means the current page is the last one
                        this.totalPageCount = mCurrentPage
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // The content mask and the avatar blur are both on only when isMySelf is false.
        val vb = ZoneCommentItemVB(isPublisherFemale, !isMySelf, avatarBlur = !isMySelf)
        multiTypeAdapter.register(ZoneComment::class.java, vb)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        providerToolbar().visibility = View.GONE
        // Adds a 0.5dp divider in white at 0.4 alpha, inset 16dp on each side, with all sizes
        // converted to pixels by dip2px.
        providerRecyclerView().addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.4f),
                insetLeft = dip2px(16),
                insetRight = dip2px(16)
            )
        )
        // The view model is scoped to the host activity, so any other code asking that activity
        // for ActivityDetailVM gets the same instance. The cast throws if the host is not an
        // AppCompatActivity.
        val activityVM =
            ViewModelProvider(activity as AppCompatActivity).get(ActivityDetailVM::class.java)
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle. Only the
        // value equal to refreshPages[2] reloads this list, and mCurrentPage is reset first so
        // requestData starts again at page 1.
        activityVM.refreshPage.observe(viewLifecycleOwner, {
            if (it == activityVM.refreshPages[2]) {
                mCurrentPage = 1
                requestData()
            }
        })
    }

    /**
     * The title is empty because the toolbar is hidden in onViewCreated.
     */
    override fun providerTitle() = ""
}
