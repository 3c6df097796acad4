/*
 * Shows one user's zone posts as a paged list, with the toolbar hidden and thin inset dividers
 * between rows. loadData fetches 12 posts for userId at the current page and wraps them in a
 * PageData; an empty reply records the current page as totalPageCount. A
 * "notify_profile_zone_list" event sends the list back to page 1 and requests it again. PostData
 * rows are split between two item binders by their type field.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.ZoneActivityItemVB
import com.zalbetix.zj.adapter.zj.ZoneFootMarkItemVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserZoneFragment: RecyclerViewFragment() {
  companion object {
    const val USER_ID = "USER_ID"
  }

  /**
   * Missing arguments or a missing USER_ID key give an empty string here rather than null.
   */
  val userId by lazy { arguments?.getString(USER_ID) ?: "" }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    providerToolbar().visibility = View.GONE

    providerRecyclerView().addItemDecoration(
      InsetDivider(
        dividerHeight = dip2px(0.5), dividerColor = getColorV2(R.color.white, 0.4f),
        insetLeft = dip2px(16), insetRight = dip2px(16)
      )
    )

    // Observing with the fragment as owner ties the subscription to its lifecycle. The page is
    // reset before requestData so the reload starts from the top instead of appending to the old
    // pages.
    LiveEventBus.get<Any>("notify_profile_zone_list").observe(this) {
      mCurrentPage = 1
      requestData()
    }
  }

  override fun providerTitle() = ""

  override fun loadData(page: Int): Observable<PageData> {
    // The request reads mCurrentPage, not the page parameter, and sends both page and the page
    // size of 12 as strings.
    return ZJRequestInterface.userPlazaList(userId, mCurrentPage.toString(), "12")
      .compose(checkResponse())
      .map {
        PageData().apply {
          // On an empty page the current page becomes totalPageCount; for example, if page 3 comes
          // back empty, totalPageCount is 3 and dataList stays empty.
          if (it.data.isNotEmpty())
            this.dataList.addAll(it.data)
          else
            totalPageCount = mCurrentPage
        }
      }
      .subscribeOn(Schedulers.io())
      .unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
    multiTypeAdapter.register(PostData::class.java).to(
        ZoneActivityItemVB(requireActivity()),
        ZoneFootMarkItemVB(requireActivity())
    ).withKotlinClassLinker { _, data ->
        return@withKotlinClassLinker if (data.type == "1") {
            ZoneActivityItemVB::class
        } else {
            ZoneFootMarkItemVB::class
        }
    }
  }
}
