/*
 * Shows the frozen red-package list and its total amount, fed by walletFrozenData from the
 * activity-scoped MyWalletVM. Every request goes through getFrozenRedPackages with the current
 * mPage. A single observer rewrites the amount text and then either replaces the list (page 1) or
 * appends to it, finishing the matching refresh or load-more state. A pull to refresh or a
 * reported withdrawal application resets mPage to 1 and reloads. A refresh also calls
 * loadMyWallet.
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
import com.zalbetix.zj.adapter.zj.WalletIncomeDetailVB
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.WalletIncome
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.MyWalletVM

import kotlinx.android.synthetic.main.fragment_wallet_frozen.*

import online.fenvavel.framework.fragment.BasicFragment

class WalletFrozenFragment : BasicFragment(R.layout.fragment_wallet_frozen),
    OnRefreshLoadMoreListener {

    private lateinit var viewModel: MyWalletVM
    private val mAdapter = MultiTypeAdapter()
    private val mItems = mutableListOf<Any>()
    private var isDataLoaded = false
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyWalletVM::class.java)
        mAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        mAdapter.register(WalletIncome::class.java, WalletIncomeDetailVB())
        // Types are registered first, and then this same list object is assigned, so later edits
        // to mItems appear once they are notified.
        mAdapter.items = mItems
        refreshLayout.setOnRefreshLoadMoreListener(this)
        frozenRecyclerView.adapter = mAdapter
        frozenRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only the divider height and color are given; the other settings keep their defaults
        frozenRecyclerView.addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.2f)
            )
        )
        viewModel.walletFrozenData.observe(
            viewLifecycleOwner,
            Observer { frozen ->
                frozenAmountText.text = "总金额${frozen.frozenAmount}元"
                val incomes = frozen.redPackages
                // mPage, set by the caller before its request, tells this observer whether to
                // replace or extend the list. An empty first page shows the single empty
                // placeholder.
                if (mPage == 1) {
                    mItems.clear()
                    if (incomes.isEmpty()) {
                        mItems.add(EmptyViewModel())
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mItems.addAll(incomes)
                        mAdapter.notifyDataSetChanged()
                    }
                    refreshLayout.finishRefresh(true)
                } else {
                    mItems.addAll(incomes)
                    if (incomes.size < viewModel.pagedRequest.pageSize) {
                        // The inserted range starts at the old size. For example, 20 rows plus 5
                        // new ones gives positions 20 until 25. Fewer rows than pageSize ends
                        // load-more.
                        mAdapter.notifyItemRangeInserted(mItems.size - incomes.size, incomes.size)
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mAdapter.notifyItemRangeInserted(mItems.size - incomes.size, incomes.size)
                        refreshLayout.finishLoadMore(true)
                    }
                }
            }
        )
        viewModel.apply {
            // LiveData gives its latest value to a new observer. If a success was already posted,
            // this fires again when the view is recreated and reloads page 1.
            applyWithdrawalSuccess.observe(viewLifecycleOwner, Observer {
                mPage = 1
                viewModel.getFrozenRedPackages(mPage)
            })
        }
        viewModel.getFrozenRedPackages(mPage)
    }

    override fun onResume() {
        super.onResume()
        // The guard lives on the fragment instance, so this request is sent at most once per
        // instance.
        if (!isDataLoaded){
            viewModel.getFrozenRedPackages(mPage)
            isDataLoaded = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // mPage is raised before the request so the observer treats the result as an appended
        // page.
        mPage++
        viewModel.getFrozenRedPackages(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        viewModel.getFrozenRedPackages(mPage)
        viewModel.loadMyWallet(false)
    }
}
