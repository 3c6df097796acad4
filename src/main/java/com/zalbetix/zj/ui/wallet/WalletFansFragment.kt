/*
 * Shows one paged list of fan users, taken from the MyWalletVM shared with the host activity. The
 * type argument decides which of two feeds this instance observes and which request fetchList
 * sends. The refresh layout's callbacks set mPage and then fetch, and each result comes back
 * through the observer into buildList. buildList reads mPage to decide whether a delivery replaces
 * the list or is appended to it, so mPage must be set before the fetch whose result it describes.
 */
package com.zalbetix.zj.ui.wallet

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.adapter.zj.FanVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.MyWalletVM

import kotlinx.android.synthetic.main.fragment_wallet_fans.*

import online.fenvavel.framework.fragment.BasicFragment

class WalletFansFragment : BasicFragment(R.layout.fragment_wallet_fans),
    OnRefreshLoadMoreListener {

    private lateinit var viewModel: MyWalletVM
    /**
     * The adapter is given this list itself, so every change made here needs a matching notify
     * call before the rows update.
     */
    private val mItems = mutableListOf<Any>()
    private val mAdapter = MultiTypeAdapter(mItems)
    private var mPage = 1
    private var isDataLoaded = false
    /**
     * With no arguments, type is 1. With arguments that lack the key, Bundle.getInt returns 0, so
     * any value other than 1 selects the not-directly feed.
     */
    private val type by lazy {
        arguments?.getInt(TYPE) ?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity, so sibling fragments share it and its LiveData.
        // The cast throws if the host is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyWalletVM::class.java)
        refreshLayout.setOnRefreshLoadMoreListener(this)

        listView.adapter = mAdapter
        listView.layoutManager = LinearLayoutManager(requireContext())
        // Only the divider height and color are given; the other settings keep their defaults
        listView.addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.2f)
            )
        )
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        mAdapter.register(ZJFanUser::class.java, FanVB())

        // Each tab takes only its own feed; the current `mPage` decides whether a delivery
        // replaces or extends the list.
        val feed = if (type == 1) viewModel.directlyFansData else viewModel.notDirectlyFansData
        // LiveData gives its latest value to a new observer, so a recreated view is refilled from
        // the last delivery without a new request.
        feed.observe(viewLifecycleOwner, Observer { fansList ->
            buildList(fansList)
        })
    }

    private fun fetchList() {
        if (type == 1) {
            viewModel.getDirectlyFans(mPage)
        } else {
            viewModel.getNotDirectlyFans(mPage)
        }
    }

    private fun buildList(fansList: List<ZJFanUser>) {
        if (mPage == 1) {
            mItems.clear()
            if (fansList.isEmpty()) {
                mItems.add(EmptyViewModel())
                mAdapter.notifyDataSetChanged()
            } else {
                mItems.addAll(fansList)
                mAdapter.notifyDataSetChanged()
            }
            refreshLayout.finishRefresh(true)
        } else {
            mItems.addAll(fansList)
            // A page shorter than pageSize is taken as the last one, which turns off further
            // load-more.
            if (fansList.size < viewModel.pagedRequest.pageSize) {
                // The start index is counted after the add. With 20 rows and 8 new ones,
                // mItems.size is 28 and the inserted range is 20 until 28.
                mAdapter.notifyItemRangeInserted(mItems.size - fansList.size, fansList.size)
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.notifyItemRangeInserted(mItems.size - fansList.size, fansList.size)
                refreshLayout.finishLoadMore(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag lives on the fragment, not on its view, so this first fetch runs once per
        // fragment instance.
        if (!isDataLoaded) {
            fetchList()
            isDataLoaded = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // mPage is raised before the fetch so that buildList sees a page above 1 and appends.
        mPage++
        fetchList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting mPage to 1 sends the result into buildList's replace branch, which also ends
        // the refresh animation.
        mPage = 1
        fetchList()
    }

    companion object {
        const val TYPE = "type"
    }
}
