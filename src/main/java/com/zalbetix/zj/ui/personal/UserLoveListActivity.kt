/*
 * Shows a paged list of users from the myFollowed request, either for the user whose id came in
 * the USER_ID extra or for the current user when no id was given. It overrides hooks of
 * RecyclerViewActivity. loadData turns each 20-item page into PageData and marks the end of the
 * list when a page comes back empty. initAdapter binds HomeUserInfo rows to MyLoveListVB, telling
 * it whether this is the current user's own list.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.text.TextUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.MyLoveListVB
import com.zalbetix.zj.base.RecyclerViewActivity
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import io.reactivex.Observable

class UserLoveListActivity : RecyclerViewActivity() {

    companion object {
        const val USER_ID = "USER_ID"
    }

    /**
     * A missing extra or missing intent gives an empty string, which isMy treats as the current
     * user's own list.
     */
    private val userId: String by lazy { intent?.getStringExtra(USER_ID) ?: "" }

    override fun providerTitle(): String =
        if (isMy()) "我喜欢" else "Ta喜欢"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds a thin row divider, 0.5dp high, in translucent white, with 16dp values on both
        // sides.
        providerRecyclerView().addItemDecoration(
            InsetDivider(
                0,
                dip2px(0.5),
                getColorV2(R.color.white, 0.2f),
                dip2px(16f),
                dip2px(16f)
            )
        )
    }

    /**
     * The request sends mCurrentPage, not the page argument, with a fixed page size of 20.
     */
    override fun loadData(page: Int): Observable<PageData> =
        ZJRequestInterface.myFollowed(
            userId,
            mCurrentPage.toString(),
            "20"
        ).compose(checkResponse())
            .map {
                PageData().apply {
                    if (it.data.isNotEmpty()) {
                        dataList.addAll(it.data)
                    } else {
                        // An empty page marks the current page as the last one. For example, if
                        // page 3 returns no users, totalPageCount becomes 3.
                        totalPageCount = mCurrentPage
                    }
                }
            }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(HomeUserInfo::class.java, MyLoveListVB(isMy()))
    }

    // No user id passed means the list belongs to the current user
    private fun isMy(): Boolean {
        return TextUtils.isEmpty(userId)
    }

}
