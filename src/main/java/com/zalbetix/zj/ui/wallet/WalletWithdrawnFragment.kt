/*
 * Shows a paged list of withdrawn red-package income entries, with the total withdrawn amount
 * above it. Data comes from a wallet view model scoped to the activity: getWithdrawnRedPackages is
 * called with mPage, and the walletWithdrawnData observer either rebuilds the list or appends to
 * it, depending on mPage. Pull-to-refresh and a successful withdrawal reset mPage to 1, and
 * load-more increments it, always before the request, so the observer picks the matching branch.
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
import com.zalbetix.zj.adapter.zj.WalletIncomeDetailVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.WalletIncome
import com.zalbetix.zj.model.zj.WalletWithdrawn
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.MyWalletVM
import online.fenvavel.framework.fragment.BasicFragment

class WalletWithdrawnFragment : BasicFragment(R.layout.fragment_wallet_withdrawn), OnRefreshLoadMoreListener {

    /**
     * Shared with other fragments of the same activity, including the one that triggers
     * withdrawals.
     */
    private lateinit var viewModel: MyWalletVM

    /**
     * Guards the onResume request so it runs only once per fragment instance.
     */
    private var isDataLoaded = false

    private val mAdapter = MultiTypeAdapter()

    /**
     * Same list instance the adapter reads; edits must be followed by a notify call.
     */
    private val mItems = mutableListOf<Any>()

    //当前页
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the host activity is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyWalletVM::class.java)
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        mAdapter.register(WalletIncome::class.java, WalletIncomeDetailVB())
        mAdapter.items = mItems

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        val withdrawnRecyclerView = requireView().findViewById<RecyclerView>(R.id.withdrawnRecyclerView)
        withdrawnRecyclerView.adapter = mAdapter
        withdrawnRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        withdrawnRecyclerView.addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.2f),
                insetLeft = 25
            )
        )

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.walletWithdrawnData.observe(this.viewLifecycleOwner, Observer<WalletWithdrawn> {
            requireView().findViewById<TextView>(R.id.withdrawnAmountText).text =
                "累计提现${it.withdrawnAmount}元"
            val list = it.redPackages
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

            // On page 1 the old rows are dropped; if there is no data, a single empty-placeholder
            // row is shown.
            if (mPage == 1) {
                mItems.clear()
                if (list.isNullOrEmpty()) {
                    mItems.add(EmptyViewModel())
                    mAdapter.notifyDataSetChanged()
                } else {
                    mItems.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }
                refreshLayout.finishRefresh(true)
            } else {
                mItems.addAll(list)
                // Notifies only the appended tail: with 40 existing rows and 20 new items, rows 40
                // to 59 are inserted.
                mAdapter.notifyItemRangeInserted(mItems.size - list.size, list.size)
                // A short page marks the end; with pageSize 20, a page of 20 leaves load-more open
                // and a page of 19 closes it.
                if (list.size < viewModel.pagedRequest.pageSize) {//是否已加载全部数据
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore(true)
                }
            }
        })

        // A new withdrawal adds to this history, so the list reloads from page 1.
        viewModel.applyWithdrawalSuccess.observe(viewLifecycleOwner, Observer<Boolean> {
            mPage = 1
            viewModel.getWithdrawnRedPackages(mPage)
        })

        viewModel.getWithdrawnRedPackages(mPage)
    }

    override fun onResume() {
        super.onResume()
        // The first resume sends one more request for the current page.
        if (!isDataLoaded) {
            viewModel.getWithdrawnRedPackages(mPage)
            isDataLoaded = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the observer takes the append branch.
        mPage++
        viewModel.getWithdrawnRedPackages(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        viewModel.getWithdrawnRedPackages(mPage)
        // Also refreshes the overall wallet data without showing a loading indicator.
        viewModel.loadMyWallet(showLoading = false)
    }
}
