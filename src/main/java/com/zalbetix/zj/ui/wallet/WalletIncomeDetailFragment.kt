/*
 * Hosts three wallet record lists in a ViewPager with a tab strip. Titles and fragments are
 * matched by index, so both arrays must keep the same order.
 */
package com.zalbetix.zj.ui.wallet

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.zalbetix.zj.R

import kotlinx.android.synthetic.main.fragment_wallet_income_detail.*

import online.fenvavel.framework.fragment.BasicFragment

class WalletIncomeDetailFragment : BasicFragment(R.layout.fragment_wallet_income_detail) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = arrayOf("未提现", "审核中", "已提现")
        val list = listOf<Fragment>(
            WalletUndrawnFragment(),
            WalletFrozenFragment(),
            WalletWithdrawnFragment()
        )
        viewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // FragmentPagerAdapter calls getItem only when the child manager holds no fragment for
            // that position, so after a restore the restored fragments are used instead of these
            // instances.
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }
        }
        tabLayout.setViewPager(viewPager, titles)
    }
}
