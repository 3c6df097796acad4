/*
 * Blacklist screen built on RecyclerViewActivity. onCreate adds a divider, loadData turns each API
 * page into PageData, and initAdapter binds HomeUserInfo items to BlackListVB. The base class
 * drives paging through mCurrentPage.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.BlackListVB
import com.zalbetix.zj.base.RecyclerViewActivity
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import io.reactivex.Observable

class BlackListActivity : RecyclerViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first constructor parameter keeps its default value
        providerRecyclerView().addItemDecoration(InsetDivider(dividerHeight = 0.5.dip2px(), dividerColor = R.color.white.getColorV2(0.2f), insetLeft = 16f.dip2px(), insetRight = 16f.dip2px()))
    }

    override fun loadData(page: Int): Observable<PageData> {
        // The page sent is the base class's mCurrentPage with a fixed size of 20.
        return ZJRequestInterface.blackList(mCurrentPage.toString(), "20").compose(checkResponse()).map {
            return@map PageData().apply {
                // An empty page marks the current page as the last. For example, if page 3 comes
                // back empty, totalPageCount becomes 3 and dataList stays empty.
                if (it.data.isNotEmpty())
                    dataList.addAll(it.data)
                else totalPageCount = mCurrentPage
            }
        }
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(HomeUserInfo::class.java, BlackListVB(lifecycleScope))
    }

    override fun providerTitle(): String {
        return "黑名单"
    }
}
