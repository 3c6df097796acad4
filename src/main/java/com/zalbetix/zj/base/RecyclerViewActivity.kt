/*
 * Base screen for a paged list: it sets up the toolbar, a RecyclerView backed by one
 * MultiTypeAdapter over mItems, and a SmartRefreshLayout whose pull and load-more gestures call
 * requestData. requestData runs the subclass's loadData on the io scheduler, and processData then
 * replaces or appends rows on the main thread, adjusting the page counter and stopping the refresh
 * indicators. When the first page is empty or fails with nothing shown, an EmptyViewModel
 * placeholder fills the list and the layout is frozen until the next request.
 */
package com.zalbetix.zj.base

import android.os.Bundle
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
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.view.ToolbarLayout

abstract class RecyclerViewActivity @JvmOverloads constructor(@LayoutRes layoutResId: Int = R.layout.activity_base_recyclerview) : BaseActivity(layoutResId) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * 1-based page of the latest request; load-more raises it, refresh sets it to 1, and a failed
     * later page lowers it again.
     */
    var mCurrentPage = 1
        protected set
    private var mTotalPage = 2

    private val mMultiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val mItems: MutableList<Any> = mutableListOf()
    protected val multiTypeAdapter: MultiTypeAdapter
        get() = mMultiTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val toolbar: ToolbarLayout = findViewById(R.id.toolbarLayout)
        toolbar.setTitle(providerTitle())
        this.findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener {
            finish()
        }
        val recyclerView: RecyclerView? = findViewById(R.id.recycler_view)
        if (recyclerView != null) {
            this.recyclerView = recyclerView
            recyclerView.layoutManager = getLayoutManager()
            // The adapter works on mItems directly, so changes to mItems appear only after a
            // notify call.
            mMultiTypeAdapter.items = mItems
            recyclerView.adapter = mMultiTypeAdapter
        }
        initAdapter(mMultiTypeAdapter)
        // Registered after initAdapter, so a different placeholder binder comes from overriding
        // provideEmptyViewBinder.
        mMultiTypeAdapter.register(EmptyViewModel::class.java, provideEmptyViewBinder())

        val smartRefreshLayout: SmartRefreshLayout? = findViewById(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            refreshLayout = smartRefreshLayout
            smartRefreshLayout.setEnableLoadMore(isMultiPage())
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (isCanLoadData()) {
                        mCurrentPage += 1
                        requestData()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (isCanLoadData()) {
                        mCurrentPage = 1
                        requestData()
                    }
                }
            })
        }
        // The first page is requested on create, before any pull gesture.
        if (isCanLoadData()) {
            requestData()
        }
    }

    abstract fun providerTitle(): String

    protected abstract fun initAdapter(multiTypeAdapter: MultiTypeAdapter)

    open protected fun isCanLoadData() = true

    open protected fun isMultiPage() = true

    /**
     * Needs both lateinit views, which are assigned only when the layout contains recycler_view
     * and refresh_layout.
     */
    protected fun requestData() {
        // Unfreezes the list, which is frozen while the empty placeholder is shown.
        recyclerView.isLayoutFrozen = false
        loadData(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it != null) processData(it)
                }, Consumer {
                    // Undoes the load-more increment: a failed step from page 2 to 3 leaves
                    // mCurrentPage at 2, so the next pull asks for page 3 again.
                    if (mCurrentPage > 1) {
                        mCurrentPage -= 1
                    }
                    refreshLayout.finishLoadMore(false)
                    refreshLayout.finishRefresh(false)
                    // The placeholder is added only when nothing is shown yet; a failed refresh
                    // over existing rows leaves those rows in place.
                    if (mCurrentPage == 1 && mItems.size == 0) {
                        mItems.add(EmptyViewModel())
                        mMultiTypeAdapter.notifyDataSetChanged()
                        recyclerView.isLayoutFrozen = true
                    }
                }).addToOwner(this)
    }

    protected abstract fun loadData(page: Int): Observable<PageData>

    private fun processData(pageData: PageData) {
        this.mTotalPage = pageData.totalPageCount
        if (mCurrentPage == 1 && pageData.dataList.size == 0) {
            finishLoadMoreAndRefresh(true)
            refreshLayout.finishRefresh()
            mItems.clear()
            mItems.add(EmptyViewModel())
            mMultiTypeAdapter.notifyDataSetChanged()
            recyclerView.isLayoutFrozen = true
            return
        }

        // The last page or a short page (1 to 9 items) means nothing more can be loaded
        if (mCurrentPage == mTotalPage || (1..9).contains(pageData.dataList.size)) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else if (pageData.dataList.isEmpty()) {
            finishLoadMoreAndRefresh(true)
            return
        }

        // Old rows, including any placeholder, are cleared only when page 1 arrives.
        if (mCurrentPage == 1) {
            finishLoadMoreAndRefresh(true)
            mItems.clear()
        }
        mItems.addAll(pageData.dataList)

        // More items than this page holds means it was appended. With 20 rows and 10 new,
        // `notifyItemRangeInserted(20, 10)` marks the new rows.
        if (mItems.size > pageData.dataList.size) {
            finishLoadMoreAndRefresh(true)
            mMultiTypeAdapter.notifyItemRangeInserted(mItems.size - pageData.dataList.size, pageData.dataList.size)
        } else {
            // Reached on page 1, where mItems now holds only this page, so the whole list is
            // redrawn.
            finishLoadMoreAndRefresh(true)
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

    fun finishLoadMoreAndRefresh(isSuccess: Boolean) {
        // The current page decides which indicator is stopped: refresh on page 1, load-more on any
        // later page.
        if (mCurrentPage == 1) refreshLayout.finishRefresh(isSuccess) else refreshLayout.finishLoadMore(isSuccess)
    }

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager: RecyclerView.LayoutManager = provideLayoutManager()
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // While the placeholder is first, every position spans all columns so it fills
                    // the width; otherwise each item takes one column.
                    return if (mItems.isNotEmpty() && mItems[0] is EmptyViewModel) spanCount else 1
                }
            }
        }
        return layoutManager
    }

    /**
     * The default is a vertical list; an override returning a GridLayoutManager gets the span
     * lookup from getLayoutManager.
     */
    open fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
    }

    open fun provideEmptyViewBinder(): ItemViewBinder<EmptyViewModel, *> {
        return ZJEmptyVB()
    }

    protected fun providerRecyclerView(): RecyclerView {
        return recyclerView
    }

}
