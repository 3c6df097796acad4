/*
 * Shows the signed-in user's own profile: a collapsing header with avatar, background image, VIP
 * card and entry points to wallet, tasks, video validation, profile editing and settings, above
 * three tabbed pages for videos, album and posts. The base activity's initData hook sets up the
 * window, wires listeners and observers, builds the header, creates the fragments and pager, then
 * starts the first load through MyProfileVM. The screen redraws from the view model's userInfo,
 * userAvatar and signature LiveData, and from LiveEventBus events sent elsewhere in the app, which
 * mostly trigger a fresh mVm.initData("").
 */
package com.zalbetix.zj.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.bindUser
import com.zalbetix.zj.databinding.ActivityMyProfileV2Binding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.UserVipInfo
import com.zalbetix.zj.model.UserWalletInfoInfo
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.ui.tasks.MyTaskCenterActivity
import com.zalbetix.zj.ui.videovalidation.VideoValidationActivity
import com.zalbetix.zj.ui.wallet.MyWalletActivity
import com.zalbetix.zj.view_model.MyProfileVM

import kotlin.math.abs

import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.adapter.ArrayPagerAdapter
import online.fenvavel.framework.utils.imageloader.loadIV

/**
 * Binds MyProfileVM to the activity_my_profile_v2 layout through the framework's data-binding base
 * activity, which also supplies dataBinding and mVm.
 */
class MyProfileActivityV2 :
    BaseDataBindingActivityV2<MyProfileVM, ActivityMyProfileV2Binding>(R.layout.activity_my_profile_v2) {
    /**
     * Filled once by initFragmentList, and its order must match mTitleList because the pager
     * adapter pairs them by index.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Tab titles for video, album and posts. Their count also sets the pager's offscreen limit and
     * the loop range in onPageSelected.
     */
    private val mTitleList: MutableList<String> = mutableListOf("视频", "相册", "动态")
    /**
     * Read once, when the activity object is created, and reused in every layout offset that makes
     * room for the status bar drawn over the content.
     */
    private val statusBarHeight = ScreenUtil.getStatusBarHeight()
    override fun providerVM(): Class<MyProfileVM> {
        return MyProfileVM::class.java
    }

    /**
     * Returns false so the base activity leaves the status bar alone; setTranslucentStatus styles
     * it instead.
     */
    override fun isSetStatusBar(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs first so the window is already laid out behind the status bar before any height is
        // offset by statusBarHeight.
        setTranslucentStatus(this)
        initListener()  //初始化监听
        initHeader()    //初始化头像和信息等
        initFragmentList()  //初始化Fragment列表
        initViewPager() //初始化ViewPager
        // The viewModel variable is bound before the first load starts so the layout's expressions
        // can read the view model's fields as results arrive.
        dataBinding.viewModel = mVm
        // The first load also refreshes ZJCacheUtils.user. Most later reloads in this class pass
        // no callback, so they leave the cache as it was.
        mVm.initData("", true) { it ->
            ZJCacheUtils.user = it
        }
    }

    private fun initListener() {
        // Keeps the collapsed header at least as tall as the status bar plus the 46dp toolbar, so
        // the pinned toolbar area is never covered.
        dataBinding.includeHeader.llHeaderContent.minimumHeight =
            statusBarHeight + dip2px(46f)
        // The chat entry and its tip are hidden because this is the user's own profile.
        dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility =
            View.GONE
        dataBinding.includeHeader.includeUserInfoContent.tvViewChatTip.visibility =
            View.GONE

        dataBinding.ivPublish.setOnAvoidMultipleClickListener {
            mVm.publishDynamic(dataBinding.viewLine)
        }
        // AppBarLayout reports a verticalOffset of zero when fully expanded and a negative value
        // while collapsing. ceilingViewProcess turns that offset into the toolbar's background
        // opacity.
        dataBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            ceilingViewProcess(verticalOffset)
        })
        dataBinding.toolbarLayout.setOnBackClickListener {
            finish()
        }
        dataBinding.toolbarLayout.setOnCommandClickListener {
            startActivity(Intent(this@MyProfileActivityV2, SettingActivityV2::class.java))
        }
        mVm.userInfo.observe(this@MyProfileActivityV2, Observer {
            // Every new userInfo value redraws the VIP card and the avatar ring, including values
            // pushed by the wallet-update handler below.
            setVipLevel(it.vip)
            dataBinding.includeHeader.civUser.bindUser(it, dip2px(1f).toFloat())
        })
        mVm.userAvatar.observe(this@MyProfileActivityV2, Observer {
            dataBinding.includeHeader.civUser.loadIV(it, 2)
            dataBinding.includeHeader.ivUserProfileBg.loadIV(it)
        })
        mVm.signature.observe(this@MyProfileActivityV2, Observer {
            // Re-assigning the same view model and running executePendingBindings forces the
            // layout expressions to re-read it immediately rather than on the next frame.
            dataBinding.viewModel = mVm
            dataBinding.executePendingBindings()
        })
        LiveEventBus.get(
            "notify_cancel_follow",
            Boolean::class.java
        )
            .observe(this@MyProfileActivityV2, Observer {
                // Decrements followCount on the loaded user object in place without setting
                // userInfo again, so the userInfo observer does not run. Only the forced rebinding
                // below refreshes the count on screen. Nothing happens to the count when no user
                // is loaded.
                mVm.userInfo.value?.let {
                    it.followCount = mVm.userInfo.value?.followCount!! - 1
                }
                dataBinding.viewModel = mVm
                dataBinding.executePendingBindings()
            })
        //监听是否支付成功 刷新用户信息
        LiveEventBus.get(
            "notify_vip_pay_success",
            Boolean::class.java
        ).observe(this, Observer {
            // After a VIP payment the profile is fetched again and the cache is refreshed, so
            // other screens reading ZJCacheUtils.user see the new VIP state.
            mVm.initData(""){
                ZJCacheUtils.user = it
            }
        })
        //监听视频的喜欢状态，刷新用户信息
        LiveEventBus.get("notify_video_like_status", VideoInfoV2::class.java)
            .observe(this, Observer {
                // The event's video payload is ignored. Any like-status change simply reloads the
                // profile.
                mVm.initData("")
            })
        //监听个人中心里面的余额变化
        LiveEventBus.get(
            "notify_user_home_wallet_update",
            UserWalletInfoInfo::class.java
        )
            .observe(this, Observer {
                // Null events are skipped. The loaded user (or the cached one if none is loaded)
                // is changed in place and pushed into userInfo, which also re-runs the userInfo
                // observer for the VIP card and avatar.
                if (it != null) {
                    val user = (mVm.userInfo.value ?: ZJCacheUtils.user)?.apply {
                        walletInfo = it
                    }
                    mVm.userInfo.value = user
                    dataBinding.viewModel = mVm
                    dataBinding.executePendingBindings()
                }
            })

    }

    /**
     * Every level makes all five VIP views visible and then picks images, colours and texts.
     */
    private fun setVipLevel(vipInfo: UserVipInfo) {
        dataBinding.includeHeader.ivVipLevelBg.visibility = View.VISIBLE
        dataBinding.includeHeader.tvVipLevelName.visibility = View.VISIBLE
        dataBinding.includeHeader.tvVipLevelDuration.visibility =
            View.VISIBLE
        dataBinding.includeHeader.tvVipRenewal.visibility = View.VISIBLE
        dataBinding.includeHeader.ivVipBtBg.visibility = View.VISIBLE
        // There is no else branch. A level outside 0 to 3 leaves the views visible with whatever
        // they last showed, or with their layout defaults.
        when (vipInfo.vipLevel) {
            0 -> {
                dataBinding.includeHeader.ivVipBtBg.setImageResource(
                    R.drawable.ic_profile_vip_silver_bt_bg
                )
                dataBinding.includeHeader.ivVipLevelBg.setBackgroundResource(
                    R.drawable.ic_profile_vip_silver_bg
                )
                dataBinding.includeHeader.tvVipLevelName.text = "Vip"
                // Level 0 always shows zero days whatever remainingDays holds. For example, a
                // level-0 user with remainingDays 5 still sees the duration for 0.
                dataBinding.includeHeader.tvVipLevelDuration.text =
                    String.format(getString(R.string.vip_duration, 0))
                dataBinding.includeHeader.tvVipLevelName.setTextColor(
                    getColorV2(
                        R.color.color_1C1E30
                    )
                )
                dataBinding.includeHeader.tvVipLevelDuration.setTextColor(
                    getColorV2(
                        R.color.color_1C1E30
                    )
                )
            }
            1 -> {
                dataBinding.includeHeader.ivVipBtBg.setImageResource(
                    R.drawable.ic_profile_vip_silver_bt_bg
                )
                dataBinding.includeHeader.ivVipLevelBg.setBackgroundResource(
                    R.drawable.ic_profile_vip_silver_bg
                )
                dataBinding.includeHeader.tvVipLevelName.text = "银卡VIP"
                dataBinding.includeHeader.tvVipLevelDuration.text =
                    String.format(
                        getString(
                            R.string.vip_duration,
                            vipInfo.remainingDays
                        )
                    )
                dataBinding.includeHeader.tvVipLevelName.setTextColor(
                    getColorV2(
                        R.color.color_1C1E30
                    )
                )
                dataBinding.includeHeader.tvVipLevelDuration.setTextColor(
                    getColorV2(
                        R.color.color_1C1E30
                    )
                )
            }
            2 -> {
                dataBinding.includeHeader.ivVipBtBg.setImageResource(
                    R.drawable.ic_profile_vip_gold_bt_bg
                )
                dataBinding.includeHeader.ivVipLevelBg.setBackgroundResource(
                    R.drawable.ic_profile_gold_carid_bg
                )
                dataBinding.includeHeader.tvVipLevelName.setTextColor(
                    getColorV2(
                        R.color.color_624509
                    )
                )
                dataBinding.includeHeader.tvVipLevelDuration.setTextColor(
                    getColorV2(
                        R.color.color_624509
                    )
                )
                dataBinding.includeHeader.tvVipLevelName.text = "金卡VIP"
                dataBinding.includeHeader.tvVipLevelDuration.text =
                    String.format(
                        getString(
                            R.string.vip_duration,
                            vipInfo.remainingDays
                        )
                    )
            }
            3 -> {
                dataBinding.includeHeader.ivVipBtBg.setImageResource(
                    R.drawable.ic_profile_vip_black_bt_bg
                )
                dataBinding.includeHeader.ivVipLevelBg.setBackgroundResource(
                    R.drawable.ic_profile_vip_black_bg
                )
                dataBinding.includeHeader.tvVipLevelName.setTextColor(
                    getColorV2(
                        R.color.color_EDC27F
                    )
                )
                dataBinding.includeHeader.tvVipLevelDuration.setTextColor(
                    getColorV2(
                        R.color.color_EDC27F
                    )
                )
                dataBinding.includeHeader.tvVipLevelName.text = "黑卡VIP"
                dataBinding.includeHeader.tvVipLevelDuration.text =
                    String.format(
                        getString(
                            R.string.vip_duration,
                            vipInfo.remainingDays
                        )
                    )
            }
        }
    }

    /**
     * 初始化头像和信息等
     */
    private fun initHeader() {
        dataBinding.includeHeader.civUser.apply {
            // The cast assumes the avatar sits directly inside a ConstraintLayout. Assigning
            // layoutParams back afterwards makes the view lay itself out again with the new
            // margin.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Puts the avatar 56dp below the bottom of the transparent status bar. For example,
            // with a 24dp status bar on a 1x screen the top margin is 80px.
            lp.topMargin = dip2px(56.0) + statusBarHeight
            layoutParams = lp
        }
        // The toolbar sits under the transparent status bar, so top padding pushes its buttons
        // down below the bar.
        dataBinding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
        findViewById<LinearLayout>(R.id.ll_video_cert).setOnAvoidMultipleClickListener {
            // The validation screen opens only when videoValidation is -1 or 2. Any other value,
            // or no loaded user (both comparisons are then false), makes the tap do nothing.
            if ((mVm.userInfo.value?.videoValidation == -1) or (mVm.userInfo.value?.videoValidation == 2)) {
                startActivity(Intent(this@MyProfileActivityV2, VideoValidationActivity::class.java))
            }
        }
        LiveEventBus.get(
            "refresh_video_validation_state",
            Boolean::class.java
        ).observe(this, Observer {
            mVm.initData("")
        })
        findViewById<LinearLayout>(R.id.ll_edit_profile).setOnAvoidMultipleClickListener {
            startActivity(Intent(this@MyProfileActivityV2, EditUserProfileActivity::class.java))
        }
        //监听是否修改信息，用于刷新
        LiveEventBus.get(
            "notify_user_profile_update",
            Boolean::class.java
        ).observe(this, Observer {
            mVm.initData("")
        })
        //监听是否修改信息，用于刷新
        LiveEventBus.get(
            "notify_user_home_page_update",
            String::class.java
        ).observe(this, Observer {
            // Reloads only when the event names the cached user's id. If no user is cached, the
            // right-hand side is the string "null".
            if (it==ZJCacheUtils.user?.id.toString()){
                mVm.initData("")
            }
        })
        dataBinding.includeHeader.tvMyWallet.setOnAvoidMultipleClickListener{
            startActivity(Intent(this@MyProfileActivityV2, MyWalletActivity::class.java))
        }
        findViewById<View>(R.id.tv_task_center).setOnAvoidMultipleClickListener {
            startActivity(Intent(this@MyProfileActivityV2, MyTaskCenterActivity::class.java))
        }
    }

    /**
     * 吸顶头部处理：根据滚动距离调整标题栏背景透明度
     */
    private fun ceilingViewProcess(scrollY: Int) {
        // The toolbar reaches full opacity after 500px of collapse. For example, an offset of -250
        // gives 0.5, while -600 gives 1.2, which is capped at 1.
        val alphaScale = abs(scrollY) / 500f
        dataBinding.toolbarLayout.setBackgroundColor(
            getColorV2(
                R.color.colorPrimary,
                if (alphaScale >= 1) 1f else alphaScale
            )
        )
    }


    /**
     * 初始化视频、相册、动态Fragment
     */
    private fun initFragmentList() {
        // Each fragment receives a "USER_ID" argument holding a marker value. The posts fragment
        // gets an empty string.
        mFragmentList.add(UserVideoFragment().newInstance("USER_ID" to "MY_PROFILE_VIDEO"))
        mFragmentList.add(UserPhotoFragment().newInstance("USER_ID" to "MY_PROFILE_PHOTO"))
        mFragmentList.add(UserZoneFragment().newInstance("USER_ID" to ""))
    }

    private fun initViewPager() {
        val fragmentPagerAdapter =
            ArrayPagerAdapter(supportFragmentManager, mFragmentList, mTitleList.toTypedArray())
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        // With three titles the limit is 3, which is more than the two neighbours a three-page
        // pager can have, so all pages stay alive once created.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = mTitleList.size
        findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).setViewPager(
            findViewById(R.id.view_pager),
            mTitleList.toTypedArray()
        )
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The publish button shows only on the third tab, the posts page.
                dataBinding.ivPublish.visibility =
                    if (position == 2) View.VISIBLE else View.GONE
                // Only one title is large at a time. The selected tab is set to 19 and every other
                // tab to 14.
                for (index in 0 until mTitleList.size) {
                    if (position == index) {
                        findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).getTitleView(
                            index
                        ).textSize = 19f
                    } else {
                        findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).getTitleView(
                            index
                        ).textSize = 14f
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Gives the first tab its selected size at startup, which onPageSelected would otherwise
        // not do.
        findViewById<SlidingTabLayout>(R.id.sliding_tab_layout).getTitleView(0).textSize = 19f
    }

    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        // Clears the translucent flag and lays the content out behind the status bar. Adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets statusBarColor take effect, so the bar
        // becomes transparent over the header image.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK
    }
}
