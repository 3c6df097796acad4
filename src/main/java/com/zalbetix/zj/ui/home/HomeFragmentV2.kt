/*
 * Builds the home screen from four parts: a toolbar with avatar and location, a tab pager of
 * HomeChildFragment lists, a horizontal strip of the top six users, and a poster dialog. initData
 * binds HomeVM and sets these up in that order. The view model's selectCityCode drives the top-six
 * request, and districtName drives the location text. A bus event asks the view model to refresh
 * the location. The child tabs read the city code only once, when the pager is built. onResume
 * reloads the avatar from the cached user.
 */
package com.zalbetix.zj.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.adapter.zj.HomeTopItemVB
import com.zalbetix.zj.bindUser
import com.zalbetix.zj.databinding.FragmentHomeV2Binding
import com.zalbetix.zj.eventbus.LiveEventBusTags
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view_model.HomeVM
import java.util.Date
import kotlinx.coroutines.launch
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.fragment.BaseDataBindingFragment
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.DateFormatUtils
import online.fenvavel.framework.utils.imageloader.loadIV
import retrofit2.HttpException

/**
 * 首页：按分类和地区浏览用户，每天弹一次海报
 */
class HomeFragmentV2 :
    BaseDataBindingFragment<HomeVM, FragmentHomeV2Binding>(R.layout.fragment_home_v2) {

    override fun providerVM(): Class<HomeVM> {
        return HomeVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding?.viewModel = mVm
        initToolbar()
        initViewPager()
        initTopSix()
        showPoster()
    }

    /**
     * 排行榜前六名，跟随所选地区；“查看全部”打开魅力榜和实力榜
     */
    private fun initTopSix() {
        val root = dataBinding?.root ?: return
        // The strip wraps both the list and its header and is hidden whenever the ranking comes
        // back empty.
        val strip = root.findViewById<View>(R.id.ll_top_six)
        val adapter = MultiTypeAdapter()
        // Each HomeUserInfo row is drawn by HomeTopItemVB, which receives the view's lifecycle
        // owner rather than the fragment's.
        adapter.register(HomeUserInfo::class.java, HomeTopItemVB(viewLifecycleOwner))
        root.findViewById<RecyclerView>(R.id.rv_top_six).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        root.findViewById<View>(R.id.tv_leader_boards).setOnAvoidMultipleClickListener {
            startActivity(Intent(requireContext(), LeaderBoardsActivity::class.java))
        }
        // Every new city code sends a fresh request, and a null code is sent as an empty string.
        // The observer follows the view lifecycle, so it stops when the view goes away.
        mVm.selectCityCode.observe(viewLifecycleOwner, Observer { code ->
            ZJRequestInterface.leaderboardsTop6(code ?: "",
                object : BasicObserver<BaseDataResponse<List<HomeUserInfo>>>(requireActivity()) {
                    override fun onNext(t: BaseDataResponse<List<HomeUserInfo>>) {
                        super.onNext(t)
                        // Null data counts as an empty list, which hides the strip.
                        val list = t.data ?: listOf()
                        // The whole list is replaced and redrawn at once.
                        adapter.items = list
                        adapter.notifyDataSetChanged()
                        strip.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    }
                })
        })
    }

    private fun initToolbar() {
        // Without a toolbar, no clicks or location text are set up, but the flag and bus observer
        // below are still registered.
        dataBinding?.flHomeTop?.let { toolbar ->
            toolbar.civUser.setOnAvoidMultipleClickListener {
                val context: Context = requireActivity()
                context.startActivity(Intent(context, MyProfileActivityV2::class.java))
            }
            toolbar.tvLocation.setOnAvoidMultipleClickListener {
                mVm.showLocation(requireContext())
            }
            mVm.districtName.observe(viewLifecycleOwner, Observer {
                toolbar.tvLocation.text = it
            })
        }
        // Without a located district yet, the next location fix refreshes the home city.
        if (CacheUtils.getData(District::class.java) == null) {
            HLApplication.isRefreshHomeLocation = true
        }
        // Every post on this tag makes the view model refresh the location, whatever the Boolean
        // value carries.
        LiveEventBus.get(LiveEventBusTags.NOTIFY_HOME_LOCATION, Boolean::class.java)
            .observe(viewLifecycleOwner, Observer {
                mVm.refreshLocation()
            })
    }

    private fun initViewPager() {
        val binding = dataBinding ?: return
        val tabs = mVm.tabs
        // One child is built per tab, only once. Each gets its tab type and the city code held at
        // this moment, or empty if none, so later city changes never reach these arguments.
        val fragments: List<Fragment> = tabs.map {
            HomeChildFragment().newInstance(
                HomeChildFragment.TYPE to it.type,
                HomeChildFragment.ADMINISTRATIVEDIVISIONCODE to (mVm.selectCityCode.value ?: "")
            )
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others
        // are held at most at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabs[position].title
            }
        }
        // Keeping tabs.size pages on each side means paging never destroys a child, so switching
        // tabs does not rebuild its list.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The selected title is 19, the others 14.
                for (i in tabs.indices) {
                    // A tab whose title view is null is skipped.
                    binding.tabLayout.getTitleView(i)?.textSize = if (i == position) 19f else 14f
                }
            }
        })
        binding.tabLayout.currentTab = 0
        // Sizes tab 0 directly, so the first page starts with the large title without waiting for
        // a page change.
        binding.tabLayout.getTitleView(0)?.textSize = 19f
    }

    override fun onResume() {
        super.onResume()
        // The avatar follows the cached user, which other screens may have changed.
        val user = ZJCacheUtils.user
        // With no cached user, the avatar keeps whatever it showed before.
        if (user != null) {
            dataBinding?.flHomeTop?.civUser?.loadIV(user.cover.convertImg(), 2)
            dataBinding?.flHomeTop?.civUser?.bindUser(user)
        }
    }

    /**
     * 海报每天只弹一次，弹过的日期记在 posterShowDateTime
     */
    private fun showPoster() {
        // The key is the day in yyyy-MM-dd form, so a second call on the same calendar day returns
        // at the next line before any request is made.
        val today = DateFormatUtils.date2string(Date(), "yyyy-MM-dd")
        if (ZJCacheUtils.posterShowDateTime == today) return
        // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                val resp = HttpManager.zjApiService.getPoster()
                handleZJResponse(resp)
                // A response whose status is not successful is treated like having no poster.
                val poster = if (resp.isStatusSuccess) resp.data else null
                // No poster image means nothing to show today.
                if (poster != null && !poster.imageUrl.isNullOrEmpty() && isAdded) {
                    // Today's date is handed to PosterDialogSetup together with the poster; this
                    // method never writes posterShowDateTime itself.
                    CommonDialog(R.layout.dialog_poster, PosterDialogSetup(this@HomeFragmentV2, poster, today))
                        .show(childFragmentManager)
                }
            } catch (e: Exception) {
                // A failure only logs and may show a toast, and the poster is skipped. A toast
                // appears only on the main thread and only for a ZJException or an HttpException;
                // other errors stay silent.
                e.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                    } else if (e is HttpException) {
                        Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
