/*
 * Shows the user's fans as two tabs whose titles carry the direct and non-direct fan counts from
 * the activity-scoped MyWalletVM. Each emission of inviteFansCountData builds two new
 * WalletFansFragment pages, with "type" set to 1 and 2, and a new pager adapter, then binds the
 * tab strip to the pager. The observer is registered in onViewCreated. The first onResume then
 * asks the view model for the counts, so the result arrives into an existing observer.
 */
package com.zalbetix.zj.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.model.zj.FansCountModel
import com.zalbetix.zj.view_model.MyWalletVM
import online.fenvavel.framework.fragment.BasicFragment

class WalletMyFansFragment : BasicFragment(R.layout.fragment_wallet_my_fans) {
    private lateinit var viewModel: MyWalletVM
    private var isDataLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(MyWalletVM::class.java)
        // The observer is tied to the view lifecycle, and every emission replaces the adapter and
        // its two page fragments rather than updating them.
        viewModel.inviteFansCountData.observe(viewLifecycleOwner, Observer<FansCountModel> {
            val mTitles = arrayOf("直属粉丝总数 ${it.directlyCount}", "非直属粉丝总数 ${it.notDirectlyCount}")
            val fragmentList = listOf(
                WalletFansFragment().newInstance("type" to 1),
                WalletFansFragment().newInstance("type" to 2)
            )
            val mAdapter = object :
                FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
            viewPager.adapter = mAdapter
            // The two titles line up by index with the two entries of fragmentList.
            requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
                .setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager), mTitles)
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag limits the count request to the first resume of this fragment instance, so
        // later resumes reuse the last emitted value.
        if (!isDataLoaded) {
            viewModel.getInviteFansCount()
            isDataLoaded = true
        }
    }
}
