/*
 * Shows a paged list of posts filtered by a type and an area code, fed through the paging hooks of
 * RecyclerViewFragment. loadData fills the shared ZoneRequest from the type argument, the current
 * area code and mCurrentPage. It then maps the getPlaza response into PageData, marking the last
 * page and dropping posts that are already listed. Each PostData is drawn by one of two item
 * binders, chosen by its type field. A city change in the activity-scoped ZoneViewModel resets
 * paging to page 1 and reloads, and the first onResume starts an auto refresh once.
 */
package com.zalbetix.zj.ui.zone

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.ZoneActivityItemVB
import com.zalbetix.zj.adapter.zj.ZoneFootMarkItemVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.ZoneRequest
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.ZoneViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ZoneListFragment : RecyclerViewFragment() {
    companion object {
        const val TYPE = "type"
        const val ITEM_POST_DATA = "ITEM_POST_DATA"
        const val CITY_CODE = "city_code"
    }

    /**
     * Set on the first onResume, so later resumes of the same fragment instance do not
     * auto-refresh again.
     */
    private var isDataLoaded: Boolean = false
    private val type: String by lazy { arguments?.getString(TYPE) ?: "" }
    private var administrativeDivisionCode: String = ""
    /**
     * One request object is reused and overwritten on every loadData call, not built fresh per
     * page.
     */
    private val zoneRequestParam = ZoneRequest()


    override fun loadData(page: Int): Observable<PageData> {
        zoneRequestParam.type = type
        zoneRequestParam.administrativeDivisionCode = administrativeDivisionCode
        // Takes the page number from the base class's mCurrentPage and ignores the page parameter.
        zoneRequestParam.pageNum = mCurrentPage
        // The page size of 50 must match the `ss.size < 50` last-page check below, so change both
        // together.
        zoneRequestParam.pageSize = 50
        return ZJRequestInterface.getPlaza(zoneRequestParam)
            .compose(checkResponse())
            .map {
                val pageData = PageData()
                val ss = it.data
                // On page 1, an empty result sets totalPageCount to 1 so no more pages are asked
                // for. A non-empty first page is taken whole, with no duplicate or short-page
                // check.
                if (mCurrentPage == 1) {
                    if (ss.isEmpty()) {
                        pageData.totalPageCount = mCurrentPage
                    } else {
                        pageData.dataList.addAll(ss)
                    }
                } else {
                    // A short page marks the end: if page 3 returns 20 posts, totalPageCount
                    // becomes 3 and page 4 is never requested.
                    if (ss.size < 50) {
                        pageData.totalPageCount = mCurrentPage
                    }
                    // skip posts that are already in the list
                    postL@ for (post in ss) {
                        for (item in mItems) {
                            if (item is PostData && item.id == post.id) continue@postL
                        }
                        pageData.dataList.add(post)
                    }
                }
                pageData
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(PostData::class.java)
            .to(
                ZoneActivityItemVB(requireActivity()),
                ZoneFootMarkItemVB(requireActivity())
            ).withKotlinClassLinker { _, data ->
                if (data.type == "1") ZoneActivityItemVB::class else ZoneFootMarkItemVB::class
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before observing the ViewModel, so the first load uses the argument's city until a
        // selected city overwrites it.
        administrativeDivisionCode = arguments?.getString(CITY_CODE) ?: ""
        providerToolbar().visibility = View.GONE
        providerRecyclerView().addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.4F),
                insetLeft = dip2px(16),
                insetRight = dip2px(16)
            )
        )
        // Scoped to the activity, so fragments in the same activity share one selected city.
        val model = ViewModelProviders.of(activity as AppCompatActivity).get(ZoneViewModel::class.java)
        model.selectCityCode.observe(viewLifecycleOwner, Observer { cibCode ->
            this@ZoneListFragment.administrativeDivisionCode = cibCode.toString()
            // Clears any no-more-data state left by the previous city so paging works again. If
            // the LiveData already holds a value, this runs as soon as the observer attaches.
            providerRefreshLayout().setNoMoreData(false)
            mCurrentPage = 1
            requestData()
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            providerRefreshLayout().autoRefresh()
            isDataLoaded = true
        }
    }

    override fun providerTitle(): String {
        return ""
    }
}
