/*
 * Builds a zone screen with a toolbar (user avatar and district picker), an auto-playing ad banner
 * and a tab strip over a pager of list fragments. initData binds the view model and then sets up
 * the toolbar, banner and pager in that order. Updates come from the view model's live data:
 * districtName sets the location text, selectCityCode sets districtCode and bannerData refreshes
 * the banner pages. onResume reloads the avatar from the cache and requests banner data, while
 * onStart and onPause start and stop banner autoplay. Selecting any tab but the first is gated by
 * an authority check that jumps back to the first tab when it fails.
 */
package com.zalbetix.zj.ui.zone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ms.banner.Banner
import com.ms.banner.holder.BannerViewHolder
import com.ms.banner.listener.OnBannerClickListener
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.bindUser
import com.zalbetix.zj.databinding.FragmentZoneBinding
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.view_model.ZoneViewModel
import kotlinx.android.synthetic.main.fragment_zone.*
import online.fenvavel.framework.fragment.BaseDataBindingFragment
import online.fenvavel.framework.utils.imageloader.loadIV
import java.io.Serializable

class ZoneFragment :
    BaseDataBindingFragment<ZoneViewModel, FragmentZoneBinding>(R.layout.fragment_zone) {

    override fun providerVM(): Class<ZoneViewModel> {
        return ZoneViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding?.viewModel = mVm
        initToolbar()
        initBanner()
        initViewPager()
    }

    private fun initToolbar() {
        // The avatar is loaded and made clickable here only when the view model's user has a
        // cover; onResume loads it again from the cache.
        mVm.userInfo?.cover?.let {
            civ_user?.loadIV(it.convertImg(), 2)
            civ_user?.setOnAvoidMultipleClickListener {
                val context: Context = requireActivity()
                context.startActivity(Intent(context, MyProfileActivityV2::class.java))
            }
        }
        tv_location?.setOnAvoidMultipleClickListener {
            mVm.showLocation(requireContext())
        }
        mVm.districtName.observe(this) {
            tv_location?.text = it
        }
        // The observer fires only on later changes, so the current value is copied into the text
        // right away.
        tv_location.text = mVm.districtName.value
    }

    private fun initBanner() {
        banner.setDelayTime(5000)
        val datas = mutableListOf<Ads>()
        // The banner starts with no pages; real pages arrive through the bannerData observer,
        // which calls update.
        banner.setPages(datas, CustomBannerViewHolder(banner)).start()
        banner.setOnBannerClickListener(OnBannerClickListener { data, position ->
            val ads = data[position] as Ads
            val context = requireContext()
            val pairs = arrayOf<Pair<String, Any?>>(
                "title" to ads.name,
                "url" to ads.url
            )
            val intent = Intent(context, WebViewActivity::class.java)
            // 每个参数按其类型依次放入 extras
            for ((key, value) in pairs) {
                // The checks are independent, so one value can match more than one type. A String
                // name is both a CharSequence and Serializable, so it is put twice under the same
                // key and the later put wins. A null value matches no check, and its key is left
                // out.
                if (value is Int) {
                    intent.putExtra(key, value)
                }
                if (value is Double) {
                    intent.putExtra(key, value)
                }
                if (value is Float) {
                    intent.putExtra(key, value)
                }
                if (value is CharSequence) {
                    intent.putExtra(key, value)
                }
                if (value is Boolean) {
                    intent.putExtra(key, value)
                }
                if (value is Serializable) {
                    intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
        })
        mVm.selectCityCode.observe(this) { code ->
            mVm.districtCode = code ?: 0L
        }
        mVm.bannerData.observe(this) {
            banner.update(it)
        }
    }

    private fun initViewPager() {
        val titles = mVm.titles
        val types = mVm.types
        val mFragments = mutableListOf<Fragment>()
        types.forEach {
            // One list fragment is made per type, each given the city code as text; a missing code
            // becomes the string "null".
            mFragments.add(ZoneListFragment().newInstance(
                "type" to it,
                "city_code" to mVm.selectCityCode.value.toString()
            ))
        }
        val fragmentPagerAdapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Titles are indexed by page position, so titles needs at least as many entries as
                // types.
                return titles[position]
            }
        }
        viewPager.adapter = fragmentPagerAdapter
        // The limit equals the title count, so with three titles no page is destroyed while
        // swiping.
        viewPager.offscreenPageLimit = titles.size
        tabLayout.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                //           切换之前做判断
                //          在切换至第一页以外的页面时预判是否有权限访问
                if (position != 0 && !AuthorityManager.isCanChangeTab(requireActivity())) {
                    // 判断不成功跳回第一页
                    tabLayout?.currentTab = 0
                    return
                } else {
                    // 判断成功或者返回到第一页时
                    for (i in mFragments.indices) {
                        // The selected title is set to 19 and every other title to 14.
                        if (position == i) {
                            tabLayout.getTitleView(i)?.textSize = 19f
                        } else {
                            tabLayout.getTitleView(i)?.textSize = 14f
                        }
                    }
                }
            }

        })

        // Selecting the first page is done by hand, because the listener gives no call for the
        // page shown at start.
        tabLayout.currentTab = 0
        tabLayout.onPageSelected(0)
        tabLayout.getTitleView(0)?.textSize = 19f
    }

    override fun onStart() {
        super.onStart()
        banner?.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        banner?.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        // The avatar and its user binding are refreshed from the cache on each resume, so edits
        // made on the profile screen show up.
        val user = ZJCacheUtils.user
        if (null != user) {
            civ_user?.loadIV(user.cover.convertImg(), 2)
            civ_user?.bindUser(user)
        }
        // A banner request is sent on every resume, and its result reaches the banner through the
        // bannerData observer.
        mVm.requestBanner(requireContext())
    }

    /**
     * createView inflates the item and keeps it in the view field; onBind depends on that field,
     * so it must run after createView.
     */
    class CustomBannerViewHolder(private val banner: Banner) :
        BannerViewHolder<Ads> {
        private lateinit var view: View

        override fun onBind(context: Context, position: Int, data: Ads) {
            view.findViewById<ImageView>(R.id.image).loadIV(
                data.cover.convertImg(),
                3
            )
        }

        override fun createView(context: Context): View {
            view =
                LayoutInflater.from(context).inflate(R.layout.banner_item_v2, banner, false)
            return view
        }
    }

}
