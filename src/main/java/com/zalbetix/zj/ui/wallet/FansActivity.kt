/*
 * Paged list of fans for the user id passed in the intent, fetched through the view model and
 * shown through a multi-type adapter with an empty-state row. Pull-to-refresh, load-more and the
 * toolbar filter popup all take the same path: they set mPage and call getNotDirectlyFans, and
 * then the fansData observer either replaces the list (page 1) or appends to it. mPage is the
 * shared cursor, so each fansData delivery is read against the page last requested. The filter
 * popup posts a code to filterType, whose observer relabels the toolbar and restarts at page 1.
 */
package com.zalbetix.zj.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.FanVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.databinding.ActivityFansBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.FansVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout

class FansActivity : BaseDataBindingActivityV2<FansVM, ActivityFansBinding>(R.layout.activity_fans), OnRefreshLoadMoreListener {

    companion object {
        const val UserId = "userId"
    }

    /**
     * Falls back to -1 when the intent or the extra is absent. The value is handed to the view
     * model as customerUserId before the first load.
     */
    private val userId by lazy { intent?.getLongExtra(UserId, -1L) ?: -1L }

    private val mItems = mutableListOf<Any>()
    private val mAdapter = MultiTypeAdapter(mItems)
    /**
     * 1-based number of the most recently requested page. Refresh and filter changes reset it to
     * 1, and load-more increments it.
     */
    private var mPage = 1

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.apply {
            this.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
                override fun onBackClick() {
                    onBackPressed()
                }
            })

            this.toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
                override fun onCommandClick() {
                    toolbarLayout.showFilterPopupWindow()
                }
            })

            refreshLayout.setOnRefreshLoadMoreListener(this@FansActivity)

            listView.adapter = mAdapter
            listView.layoutManager = LinearLayoutManager(this@FansActivity)
            listView.addItemDecoration(InsetDivider(dividerHeight = 0.5.dip2px(), dividerColor = R.color.white.getColorV2(0.2f)))

            mAdapter.apply {
                register(EmptyViewModel::class.java, ZJEmptyVB())
                register(ZJFanUser::class.java, FanVB())
            }

            mVm.apply {
                customerUserId = userId

                // Code 0 and code 1 select the two member filters, and any other value means all.
                // Each change reloads from page 1.
                filterType.observe(this@FansActivity, Observer {
                    toolbarLayout.setCommandText(when (it) {
                        0        -> "会员"
                        1        -> "非会员"
                        else     -> "全部"
                    })
                    mPage = 1
                    getNotDirectlyFans(mPage)
                })

                this.fansData.observe(this@FansActivity, Observer {
                    // Page 1 replaces the whole list. A null or empty result shows a single
                    // EmptyViewModel row instead of a blank list.
                    if (mPage == 1) {
                        mItems.clear()
                        if (it.isNullOrEmpty()) {
                            mItems.add(EmptyViewModel())
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mItems.addAll(it)
                            mAdapter.notifyDataSetChanged()
                        }
                        refreshLayout.finishRefresh(true)
                    } else {
                        mItems.addAll(it)
                        // The inserted range starts at the old size. With 20 items shown and 10
                        // new ones, the size becomes 30, so 10 items are inserted from position
                        // 20.
                        mAdapter.notifyItemRangeInserted(mItems.size - it.size, it.size)

                        // A short page, with fewer than pageSize items, is taken as the last one
                        // and stops further load-more.
                        if (it.size < mVm.pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore(true)
                        }
                    }
                })
                
                this.getNotDirectlyFans(mPage)
            }
        }
    }

    override fun providerVM(): Class<FansVM> {
        return FansVM::class.java
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        mVm.getNotDirectlyFans(mPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPage += 1
        mVm.getNotDirectlyFans(mPage)
    }

    private fun View.showFilterPopupWindow() {
        val contentView: View = LayoutInflater.from(this@FansActivity).inflate(R.layout.popup_fans_filter, null)
        contentView.let {
            val popupWindow = PopupWindow(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true

            // 设置contentView宽和高
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            it.findViewById<TextView>(R.id.tvAll).setOnClickListener {
                // postValue delivers the code asynchronously to the filterType observer, which
                // does the reload. Code 2 falls into the all branch there.
                mVm.filterType.postValue(2)
                popupWindow.dismiss()
            }
            it.findViewById<TextView>(R.id.tvVip).setOnClickListener {
                mVm.filterType.postValue(0)
                popupWindow.dismiss()
            }
            it.findViewById<TextView>(R.id.tvNotVip).setOnClickListener {
                mVm.filterType.postValue(1)
                popupWindow.dismiss()
            }
            // The earlier measure call makes measuredWidth available here. The x offset lines up
            // the popup's right edge with the anchor's: an anchor 200 px wide and a popup 300 px
            // wide give an offset of -100.
            popupWindow.showAsDropDown(this, -contentView.measuredWidth + this.width, 0)
        }
    }
}
