/*
 * Shows the current purification rate, its next reset time and a paged list of rate records, with
 * pull-to-refresh and load-more from SmartRefreshLayout. mPage holds the page last requested from
 * the shared MyWalletVM. The walletPurificationRatesData observer reads mPage to choose between
 * replacing the list (page 1) and appending to it, so mPage must be set before each request is
 * made. A successful withdrawal and a pull-to-refresh both reset to page 1, and refresh also
 * reloads the wallet.
 */
package com.zalbetix.zj.ui.wallet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.WalletPurificationRateDetailVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.WalletPurificationRate
import com.zalbetix.zj.model.zj.WalletPurificationRates
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.MyWalletVM
import online.fenvavel.framework.fragment.BasicFragment

class WalletPurificationRatesFragment : BasicFragment(R.layout.fragment_wallet_purification_rates),
    OnRefreshLoadMoreListener {
    private val mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The adapter's backing list, changed in place and followed by a notify call.
     */
    private val mItems = ArrayList<Any>()
    private lateinit var viewModel: MyWalletVM
    private var isDataLoaded = false
    /**
     * Starts at 1, and a value of 1 means the next response replaces the list.
     */
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(activity as AppCompatActivity).get(MyWalletVM::class.java)
        // EmptyViewModel is the placeholder row shown when page 1 has no records.
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        mAdapter.register(WalletPurificationRate::class.java, WalletPurificationRateDetailVB())
        mAdapter.items = mItems
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rateRecyclerView).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(InsetDivider(dividerHeight = 0.5.dip2px(), dividerColor = getColorV2(R.color.white, 0.2f)))
        }
        viewModel.walletPurificationRatesData.observe(viewLifecycleOwner, Observer<WalletPurificationRates> { wallet ->
            requireView().findViewById<TextView>(R.id.currentRateText).text = "当前提纯率：${wallet.currentRate}"
            requireView().findViewById<TextView>(R.id.rateReSetDateTimeText).text =
                "下次常规提纯率重置为0%的时间：${wallet.rateReSetDateTime}"
            val rateList = wallet.rateList
            // On page 1 a null or empty list becomes a single placeholder row, and the refresh
            // indicator is closed as successful.
            if (mPage == 1) {
                mItems.clear()
                if (rateList.isNullOrEmpty()) {
                    mItems.add(EmptyViewModel())
                    mAdapter.notifyDataSetChanged()
                } else {
                    mItems.addAll(rateList)
                    mAdapter.notifyDataSetChanged()
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
            } else {
                mItems.addAll(rateList)
                // A short page ends paging; with pageSize 20 and 7 rows returned, the 7 rows are
                // reported as inserted starting at mItems.size - 7, and load-more is switched off.
                if (rateList.size < viewModel.pagedRequest.pageSize) {
                    mAdapter.notifyItemRangeInserted(mItems.size - rateList.size, rateList.size)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.notifyItemRangeInserted(mItems.size - rateList.size, rateList.size)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
                }
            }
        })
        // A successful withdrawal changes the rate data, so the list is reloaded from page 1.
        viewModel.applyWithdrawalSuccess.observe(viewLifecycleOwner, Observer<Boolean> {
            mPage = 1
            viewModel.getPurificationRates(mPage)
        })
        viewModel.getPurificationRates(mPage)
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            viewModel.getPurificationRates(mPage)
            isDataLoaded = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment comes before the request so the observer treats the response as a later
        // page and appends it.
        mPage += 1
        viewModel.getPurificationRates(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer clear the list before adding the new rows.
        mPage = 1
        viewModel.getPurificationRates(mPage)
        viewModel.loadMyWallet(false)
    }
}
