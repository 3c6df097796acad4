/*
 * Shows a two-column grid of user entries of one category for one region, loaded page by page.
 * loadData asks for 50 entries per page, builds a PageData from the reply off the main thread, and
 * hands it back on the main thread. The region code comes from the arguments before the base class
 * setup runs. After that it is replaced whenever the activity-wide HomeVM emits a new
 * selectCityCode, which restarts loading from page 1.
 */
package com.zalbetix.zj.ui.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.adapter.zj.HomeChildItemVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.HomeChildItemDecoration
import com.zalbetix.zj.view_model.HomeVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeChildFragment : RecyclerViewFragment() {
    companion object {
        const val TYPE = "type"
        const val ADMINISTRATIVEDIVISIONCODE = "administrativeDivisionCode"
    }

    /**
     * Read once, on first use, from the arguments; a missing argument gives an empty string.
     */
    private val type: String by lazy { arguments?.getString(TYPE) ?: "" }

    /**
     * Sent with every request; it is a var because a region selection replaces it.
     */
    private var administrativeDivisionCode = ""

    override fun loadData(page: Int): Observable<PageData> {
        return ZJRequestInterface.homeUserList(administrativeDivisionCode, type, mCurrentPage, 50)
            .compose(checkResponse())
            .map {
                logD("循环首页数据", "${type}--开始时间：${System.currentTimeMillis()}-----当前线程：${Thread.currentThread().name}-----当前页数:第${mCurrentPage}页------服务器返回数据长度：${it.data?.size}")
                val pageData = PageData().apply {

                    it.data?.let { userInfoList ->
                        if (mCurrentPage == 1) {
                            //如果是第一页，并且数据为空了，则说明这个类型数据都没有
                            if (userInfoList.isEmpty()) {
                                // For example, if page 1 comes back empty, totalPageCount becomes
                                // 1 and dataList stays empty, so no further page is loaded.
                                totalPageCount = mCurrentPage
                            } else {
                                dataList.addAll(userInfoList)
                            }
                        } else {
                            // A short page marks the end: if page 3 returns 30 entries,
                            // totalPageCount becomes 3.
                            if (userInfoList.size < 50) {
                                totalPageCount = mCurrentPage
                            }
                            //判断重复
                            label@for (new in userInfoList) {
                                // Each new entry is checked against every shown item, so the work
                                // grows with the list size times up to 50. On a match, the labeled
                                // continue moves to the next new entry without adding it. Page 1
                                // entries are not checked this way.
                                for (old in mItems) {
                                    if (old is HomeUserInfo && old.id == new.id) {
                                        logD("循环首页数据","发现重复数据：${old.nickName}-----${new.nickName}")
                                        continue@label
                                    }
                                }
                                dataList.add(new)
                            }
                        }
                    }
                }
                logD("循环首页数据","$type--结束时间：${System.currentTimeMillis()}-----当前线程：${Thread.currentThread().name}")
                pageData
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(HomeUserInfo::class.java, HomeChildItemVB(viewLifecycleOwner))
    }

    override fun providerTitle() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the region code is ready before the base setup runs.
        administrativeDivisionCode = arguments?.getString(ADMINISTRATIVEDIVISIONCODE)?:""
        super.onViewCreated(view, savedInstanceState)
        providerToolbar().visibility = View.GONE
        activity?.let { providerRecyclerView().addItemDecoration(HomeChildItemDecoration(it)) }
        //接受选择地区事件
        (activity as AppCompatActivity).run {
            // The ViewModel is scoped to the activity, so fragments of the same activity share one
            // selectCityCode.
            ViewModelProviders.of(this).get(HomeVM::class.java)
        }.run {
            selectCityCode.observe(viewLifecycleOwner, Observer {
                // Emitting the same code again does not trigger a reload.
                if (it == administrativeDivisionCode) return@Observer
                administrativeDivisionCode = it
                // Clearing the no-more-data flag and resetting to page 1 lets the new region load
                // from its first page.
                providerRefreshLayout().setNoMoreData(false)
                mCurrentPage = 1
                requestData()
            })
        }
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(activity, 2)

}
