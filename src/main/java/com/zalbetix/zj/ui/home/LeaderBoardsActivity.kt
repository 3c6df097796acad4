/*
 * Shows the charm and strength leaderboards as two pages under a custom toolbar and lets the user
 * change the administrative division they cover. The starting division comes from a cached
 * District, or else from the cached user. setCurrentCity writes the division name and code into
 * the view model. The toolbar observes the name, and each LeaderBoardsFragment observes the code
 * and reloads its list. The city chooser goes through the same method, so a new pick reaches both
 * pages.
 */
package com.zalbetix.zj.ui.home

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer

import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.model.District
import com.zalbetix.zj.view.CityChooser
import com.zalbetix.zj.view.CityWheelPicker
import com.zalbetix.zj.view.LeaderBoardsToolbar
import com.zalbetix.zj.view_model.LeaderBoardsViewModel

import kotlinx.android.synthetic.main.activity_leader_boards.*

import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.activity.BaseVMActivity
import online.fenvavel.framework.enums.toInt

class LeaderBoardsActivity : BaseVMActivity<LeaderBoardsViewModel>(R.layout.activity_leader_boards) {

    /**
     * Both pages must be assigned in initData before the pager adapter is built, because the
     * adapter's list reads them when it is constructed and an unassigned lateinit property would
     * throw.
     */
    private lateinit var charmFragment: LeaderBoardsFragment
    private lateinit var strengthFragment: LeaderBoardsFragment

    override fun providerVM(): Class<LeaderBoardsViewModel> {
        return LeaderBoardsViewModel::class.java
    }

    companion object {
        /**
         * The order matches the adapter's page list: index 0 is the charm page and index 1 the
         * strength page.
         */
        val tabTitles = arrayOf("魅力榜", "实力榜")
        /**
         * This is passed as the fragment's type argument, and splitList compares against it to
         * pick which list of the response to show.
         */
        const val CHARM_LIST = "leader_boards_charmList"
        const val STRENGTH_LIST = "leader_boards_strengthList"
    }

    override fun initData(savedInstanceState: Bundle?) {

        mVm.administrativeDivisionName.observe(this, Observer<String> {
            toolbarLayout.setCommandText(it)
        })

        toolbarLayout.setOnBackClickListener(object : LeaderBoardsToolbar.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        toolbarLayout.setOnCommandClickListener(
            object : LeaderBoardsToolbar.OnCommandClickListener {
                override fun onCommandClick() {
                    CityChooser(this@LeaderBoardsActivity).show(object : CityWheelPicker.OnCitySelectListener {
                        override fun onCitySelected(view: CityWheelPicker?, province: String, city: String, cityCode: Long) {
                            setCurrentCity(city, cityCode)
                        }
                    })
                }
            }
        )
        // A cached District takes priority over the user's profile. With neither a District nor a
        // user, the code becomes 0 and the name null.
        val district = CacheUtils.getData<District>(District::class.java)
        val adminCode: Long?
        val administrativeDivisionName: String?
        if (district != null) {
            adminCode = district.districtCode
            administrativeDivisionName = district.districtName ?: ZJCacheUtils.user?.administrativeDivisionName
        } else{
            adminCode = ZJCacheUtils.user?.administrativeDivisionCode ?: 0L
            administrativeDivisionName = ZJCacheUtils.user?.administrativeDivisionName
        }
        setCurrentCity(administrativeDivisionName, adminCode)

        // The code is also passed as an argument, so a page has a code to read before the view
        // model's observer fires.
        charmFragment = LeaderBoardsFragment().newInstance(
                "type" to CHARM_LIST,
                "city_code" to adminCode.toString()
        )
        strengthFragment = LeaderBoardsFragment().newInstance(
                "type" to STRENGTH_LIST,
                "city_code" to adminCode.toString()
        )

        // With this behavior only the visible page is resumed, and the other page stays at most
        // started.
        viewPager.adapter =
                object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                    val list: List<LeaderBoardsFragment> = listOf(charmFragment, strengthFragment)

                    override fun getItem(position: Int): Fragment {
                        return list[position]
                    }

                    override fun getCount(): Int {
                        return list.size
                    }
                }
        val sexType = ZJCacheUtils.user?.sexType?.toInt() ?: 0

        toolbarLayout.setViewPager(viewPager, tabTitles, sexType)
    }


    /**
     * A new code makes each page's observer send a fresh request, while a new name only changes
     * the toolbar text.
     */
    fun setCurrentCity(cityName: String?, cityCode: Long?) {
        mVm.administrativeDivisionName.value = cityName
        mVm.administrativeDivisionCode.value = cityCode
    }

}
