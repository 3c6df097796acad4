/*
 * Shows a paged list in a RecyclerView wrapped by a SmartRefreshLayout, with pull-down refresh and
 * pull-up load-more. Once the view exists it binds the toolbar, RecyclerView and refresh layout,
 * lets the subclass register item binders, adds the empty-state binder, then requests the first
 * page. Subclasses supply loadData(page); requestData runs it on the io scheduler and handles the
 * result on the main thread. mCurrentPage, mTotalPage and mItems are shared state: refresh resets
 * to page 1, load-more increments the page, and a failed request steps it back.
 */
package com.zalbetix.zj.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.view.ToolbarLayout

/**
 * 分页，下拉刷新，上拉加载更多
 * 必出包含 RecyclerView
 */
abstract class RecyclerViewFragment @JvmOverloads constructor(@LayoutRes layoutResId: Int = R.layout.activity_base_recyclerview) :
    BasicFragment(layoutResId) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var toolbarLayout: ToolbarLayout
    protected val multiTypeAdapter = MultiTypeAdapter()
    protected var mCurrentPage = 1
    /**
     * Starts at Int.MAX_VALUE so the last-page check in processData cannot match before a response
     * sets the real count; refresh resets it the same way.
     */
    private var mTotalPage = Int.MAX_VALUE
    /**
     * This same list object is handed to the adapter in initView, so changing it and then calling
     * a notify method is what updates the screen.
     */
    protected val mItems: MutableList<Any> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        toolbarLayout = view.findViewById(R.id.toolbarLayout)
        toolbarLayout.setTitle(providerTitle())

        view.findViewById<RecyclerView>(R.id.recycler_view)?.run {
            recyclerView = this
            layoutManager = this@RecyclerViewFragment.getLayoutManager()
            multiTypeAdapter.items = mItems
            adapter = multiTypeAdapter
        }
        // Subclass binders are registered first, then the EmptyViewModel binder.
        initAdapter(multiTypeAdapter)
        multiTypeAdapter.register(EmptyViewModel::class.java, provideEmptyViewBinder())
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
            refreshLayout = this
            // When isMultiPage returns false, pull-up loading is turned off and only page 1 is
            // ever requested.
            setEnableLoadMore(isMultiPage())
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (isCanLoadData()) {
                        mCurrentPage = 1
                        mTotalPage = Int.MAX_VALUE
                        requestData()
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (isCanLoadData()) {
                        // The page is advanced before the request; the error handler in
                        // requestData steps it back, so a failed load-more retries the same page.
                        mCurrentPage++
                        requestData()
                    }
                }

            })
        }
        if (isCanLoadData()) {
            requestData()
        }
    }

    protected open fun isCanLoadData() = true

    protected open fun isMultiPage() = true

    fun requestData() {
        // Undoes the scroll freeze that the empty placeholder applies.
        recyclerView.setLayoutFrozen(false)
        loadData(mCurrentPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it != null) {
                    processData(it)
                }
            }, Consumer {
                // Rolls back the load-more increment, e.g. a failed page 3 returns to 2; page 1
                // stays at 1.
                if (mCurrentPage > 1) --mCurrentPage
                refreshLayout.finishLoadMore(false)
                refreshLayout.finishRefresh(false)
                // The placeholder is added only when page 1 fails with nothing shown; if items are
                // already listed they stay visible.
                if (mCurrentPage == 1 && mItems.size == 0) {
                    mItems.add(EmptyViewModel())
                    multiTypeAdapter.notifyDataSetChanged()
                    recyclerView.setLayoutFrozen(true);//禁止滚动
                }
            }).addToOwner(this)
    }

    private fun processData(pageData: PageData) {
        // Results that arrive after the fragment is detached or its activity is finishing are
        // dropped.
        if (isDetached || activity == null || activity!!.isFinishing) return
        mTotalPage = pageData.totalPageCount
        // 首页且没数据
        if (mCurrentPage == 1 && pageData.dataList.size == 0) {
            finishLoadMoreAndRefresh(true)
            refreshLayout.finishRefresh()
            mItems.clear()
            mItems.add(EmptyViewModel())
            multiTypeAdapter.notifyDataSetChanged()
            recyclerView.setLayoutFrozen(true);//禁止滚动
            return
        }
        // 没有更多数据
        if (mCurrentPage == mTotalPage || pageData.dataList.size in 1..9) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else if (pageData.dataList.isEmpty()) {
            finishLoadMoreAndRefresh(true)
            return
        }
        if (mCurrentPage == 1) {
            finishLoadMoreAndRefresh(true)
            // Clearing on page 1 also removes any earlier placeholder.
            mItems.clear()
        }
        mItems.addAll(pageData.dataList)
        // With 20 existing items and 10 new ones, this inserts 10 rows starting at position 20.
        // When the list holds only the new page, the whole adapter is refreshed instead.
        if (mItems.size > pageData.dataList.size) {
            finishLoadMoreAndRefresh(true)
            multiTypeAdapter.notifyItemRangeInserted(mItems.size - pageData.dataList.size, pageData.dataList.size)
        } else {
            finishLoadMoreAndRefresh(true)
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Page 1 closes the pull-down refresh indicator; any later page closes the load-more
     * indicator.
     */
    fun finishLoadMoreAndRefresh(isSuccess: Boolean) {
        if (mCurrentPage == 1) {
            refreshLayout.finishRefresh(isSuccess)
        } else {
            refreshLayout.finishLoadMore(isSuccess)
        }
    }

    abstract fun providerTitle(): String

    protected abstract fun initAdapter(multiTypeAdapter: MultiTypeAdapter)

    protected abstract fun loadData(page: Int): Observable<PageData>

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = provideLayoutManager()
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // While the placeholder is the first item, every position takes the full span,
                    // so the empty view fills the grid row.
                    return if (mItems.isNotEmpty() && mItems[0] is EmptyViewModel) spanCount else 1
                }
            }
        }
        return layoutManager
    }

    /**
     * Returns a vertical linear list by default; returning a GridLayoutManager instead gets the
     * placeholder span handling above.
     */
    open fun provideLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    open fun provideEmptyViewBinder(): ItemViewBinder<EmptyViewModel, *> {
        return ZJEmptyVB()
    }

    protected fun providerRecyclerView() = recyclerView

    protected fun providerRefreshLayout() = refreshLayout

    protected fun providerToolbar() = toolbarLayout
}
