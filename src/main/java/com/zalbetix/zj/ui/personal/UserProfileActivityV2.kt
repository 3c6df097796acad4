/*
 * Shows one user's profile. The screen has a collapsing header with an avatar, follow and chat
 * buttons and a contact section, above a three-tab pager of video, photo and zone fragments that
 * all get the same user id. initData sets up the edge-to-edge window, listeners, header insets,
 * fragments and pager, and only then asks UserProfileVM to load. This means every observer is
 * registered before the first result arrives. LiveData from the view model drive the header, and
 * several LiveEventBus events reload the same user.
 */
package com.zalbetix.zj.ui.personal

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.bindUser
import com.zalbetix.zj.databinding.ActivityUserProfileV2Binding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.isFemale
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.view_model.UserProfileVM
import kotlinx.android.synthetic.main.activity_user_profile_v2.*
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.adapter.ArrayPagerAdapter
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.view.ToolbarLayout
import kotlin.math.abs

class UserProfileActivityV2 :
    BaseDataBindingActivityV2<UserProfileVM, ActivityUserProfileV2Binding>(
        R.layout.activity_user_profile_v2
    ) {

    /**
     * Read lazily from the launching intent's USER_ID extra and may be null. Every use falls back
     * to an empty string.
     */
    private val userId by lazy {
        intent?.getStringExtra(USER_ID)
    }

    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Tab titles. Their order must match the fragments added in initFragmentList, and their count
     * sets the pager's offscreen limit and the loop in onPageSelected.
     */
    private val mTitleList: List<String> = mutableListOf("视频", "相册", "动态")

    /**
     * Read once when the activity is constructed. initHeader uses it to push content below the
     * transparent status bar.
     */
    private val statusBarHeight = ScreenUtil.getStatusBarHeight()

    override fun providerVM(): Class<UserProfileVM> = UserProfileVM::class.java

    override fun isSetStatusBar(): Boolean = false

    /**
     * Listeners are attached before the view model's first load so that no userInfo or isFollow
     * update is missed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTranslucentStatus(this)
        initListener()
        initHeader()
        initFragmentList()
        initViewPager()
        dataBinding.viewModel = mVm
        // Only this first load passes true. All event-driven reloads below use the one-argument
        // form.
        mVm.initData(userId ?: "", true)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        dataBinding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                ceilingViewProcess(verticalOffset)
            }
        })
        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        dataBinding.toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                mVm.blacklistOrReport()
            }
        })
        dataBinding.includeHeader.includeUserInfoContent.tvViewChat.setOnAvoidMultipleClickListener {
            mVm.viewChat()
        }
        // After updating the follow button, the view model is rebound and pending bindings are
        // flushed, so layout expressions show the new state in this frame.
        mVm.isFollow.observe(this) {
            ZJAppModelDataBindingAdapter.setSubscribeButtonStatus(dataBinding.includeHeader.sbtFollow, it)
            dataBinding.viewModel = mVm
            dataBinding.executePendingBindings()
        }
        // Every profile load redraws the avatar with a 1dp border and re-runs the contact-section
        // rules. It hides both buttons when ZJCacheUtils.isHomosexual returns true for this user.
        mVm.userInfo.observe(this) {
            dataBinding.includeHeader.civUser.bindUser(it, dip2px(1f).toFloat())
            showViewChat(it)
            dataBinding.includeHeader.sbtFollow.visibility = if (ZJCacheUtils.isHomosexual(it)) View.GONE else View.VISIBLE
            dataBinding.includeHeader.sbtChat.visibility = if (ZJCacheUtils.isHomosexual(it)) View.GONE else View.VISIBLE
        }
        mVm.viewContact.observe(this) {
            // INVISIBLE rather than GONE keeps the button's space, so the revealed WeChat and QQ
            // lines don't shift the layout.
            dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility = View.INVISIBLE
            dataBinding.includeHeader.includeUserInfoContent.tvWeChat.visibility = View.VISIBLE
            dataBinding.includeHeader.includeUserInfoContent.tvQq.visibility = View.VISIBLE
            dataBinding.includeHeader.includeUserInfoContent.tvWeChat.text =
                "微信：" + mVm.userInfo.value?.weChatAccount
            dataBinding.includeHeader.includeUserInfoContent.tvQq.text =
                "QQ：" + mVm.userInfo.value?.qqAccount
        }
        // The new follow status is written into the cached userInfo and isFollow right away,
        // before the reload returns.
        LiveEventBus.get("notify_follow_user_status", Int::class.java).observe(this) {
            mVm.userInfo.value?.isFollowing = it
            mVm.isFollow.value = it
            mVm.initData(userId ?: "")
        }
        LiveEventBus.get("notify_vip_pay_success", Boolean::class.java).observe(this) {
            mVm.initData(userId ?: "")
        }
        // A paid contact shows once the reloaded profile carries it.
        LiveEventBus.get("notify_view_contact_pay_success", Boolean::class.java).observe(this) {
            mVm.initData(userId ?: "")
        }
        LiveEventBus.get("notify_video_like_status", VideoInfoV2::class.java).observe(this) {
            mVm.initData(userId ?: "")
        }
        LiveEventBus.get("notify_user_home_page_update", String::class.java).observe(this) {
            // Only reloads when the event names this page's user. Updates for other profiles are
            // ignored.
            if (it == userId) {
                mVm.initData(userId ?: "")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showViewChat(userInfo: ZJUserInfo?) {
        if (isFemale || userInfo?.sexType == UserSexType.Male) {
            dataBinding.includeHeader.includeUserInfoContent.tvViewChatTip.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility = View.GONE
            return
        }
        dataBinding.includeHeader.includeUserInfoContent.tvViewChatTip.visibility = View.VISIBLE
        if (userInfo?.paidVisible == 0) {
            dataBinding.includeHeader.includeUserInfoContent.tvWeChat.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvQq.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvViewChatNot.visibility = View.VISIBLE
            dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility = View.GONE
            return
        }
        // A missing cached user or VIP record counts as level 0.
        val vipLevel = ZJCacheUtils.user?.vip?.vipLevel ?: 0
        if (vipLevel < 2 && userInfo?.isPay != 1) {
            dataBinding.includeHeader.includeUserInfoContent.tvWeChat.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvQq.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvViewChatNot.visibility = View.GONE
            dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility = View.VISIBLE
            return
        }
        // As in the viewContact observer, INVISIBLE holds the button's space.
        dataBinding.includeHeader.includeUserInfoContent.tvViewChat.visibility = View.INVISIBLE
        dataBinding.includeHeader.includeUserInfoContent.tvViewChatNot.visibility = View.GONE
        dataBinding.includeHeader.includeUserInfoContent.tvWeChat.visibility = View.VISIBLE
        dataBinding.includeHeader.includeUserInfoContent.tvQq.visibility = View.VISIBLE
        dataBinding.includeHeader.includeUserInfoContent.tvWeChat.text =
            "微信：" + mVm.userInfo.value?.weChatAccount
        dataBinding.includeHeader.includeUserInfoContent.tvQq.text =
            "QQ：" + mVm.userInfo.value?.qqAccount
    }

    private fun initHeader() {
        // The collapsed header keeps at least the status bar height plus 46dp. This keeps the
        // pinned area below the status bar and toolbar.
        dataBinding.includeHeader.llHeaderContent.minimumHeight = statusBarHeight + dip2px(46f)
        val lp = dataBinding.includeHeader.civUser.layoutParams as ConstraintLayout.LayoutParams
        // Offsets the avatar by the status bar plus 56dp so it sits below the padded toolbar.
        lp.topMargin = statusBarHeight + dip2px(56.0)
        dataBinding.includeHeader.civUser.layoutParams = lp
        // The window draws under the status bar, so the toolbar is padded down by its height.
        dataBinding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * Alpha is |offset| / 500, capped at 1. For example, -250 gives 0.5 and -800 gives 1.
     */
    private fun ceilingViewProcess(scrollY: Int) {
        var alpha = abs(scrollY) / 500f
        if (alpha >= 1f) {
            alpha = 1f
        }
        dataBinding.toolbarLayout.setBackgroundColor(getColorV2(R.color.colorPrimary, alpha))
    }

    private fun initFragmentList() {
        // Each fragment receives USER_ID in its arguments, or an empty string when the intent had
        // none.
        mFragmentList.add(
            UserVideoFragment().newInstance(USER_ID to (userId ?: ""))
        )
        mFragmentList.add(
            UserPhotoFragment().newInstance(USER_ID to (userId ?: ""))
        )
        mFragmentList.add(
            UserZoneFragment().newInstance(USER_ID to (userId ?: ""))
        )
    }

    private fun initViewPager() {
        val pagerAdapter = ArrayPagerAdapter(
            supportFragmentManager, mFragmentList,
            mTitleList.toTypedArray()
        )
        view_pager.adapter = pagerAdapter;
        // A limit equal to the tab count (3) keeps every page alive while swiping.
        view_pager.offscreenPageLimit = mTitleList.size;
        sliding_tab_layout.setViewPager(view_pager, mTitleList.toTypedArray())
        view_pager.currentItem = 0;
        view_pager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The selected tab's title is set to 19sp and all others to 14sp.
                    for (i in mTitleList.indices) {
                        if (position == i) {
                            sliding_tab_layout.getTitleView(i).textSize = 19f
                        } else {
                            sliding_tab_layout.getTitleView(i).textSize = 14f
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }
        )
        // onPageSelected does not fire for the initial item 0, so the first title is enlarged
        // here.
        sliding_tab_layout.getTitleView(0).textSize = 19f
    }

    /**
     * Clears the translucent flag and lays content out fullscreen and stable under a transparent
     * status bar. This is why initHeader adds statusBarHeight offsets. The navigation bar is set
     * to black.
     */
    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK
    }

    companion object {
        /**
         * Key for both the intent extra read by userId and the argument passed to each fragment.
         */
        const val USER_ID = "USER_ID"
    }
}
