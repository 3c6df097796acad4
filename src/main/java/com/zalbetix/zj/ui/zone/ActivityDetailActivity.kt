/*
 * Shows the detail screen for one activity post, passed in as a serialized PostData, along with
 * its publisher, images, registered members and action buttons. initData attaches the view model
 * to the lifecycle and then runs initTop before initTabLayout, because the tab fragments are built
 * from the activityId, isMyself and isFemale values that initTop stores on mVm. Click handlers
 * change the same PostData object in place, put it back into mVm.postData and rebind with
 * executePendingBindings. They then post it on LiveEventBus under "notify_zone_item_update" so
 * other screens can refresh that item.
 */
package com.zalbetix.zj.ui.zone

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.drakeet.multitype.MultiTypeAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.adapter.zj.PhotoGridAdapter
import com.zalbetix.zj.adapter.zj.PileAvatarItemVB
import com.zalbetix.zj.databinding.ActivityActivityDetailBinding
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.CommentInputDialog
import com.zalbetix.zj.view.ShareDialog
import com.zalbetix.zj.view.decoration.PileAvatarItemDecoration
import com.zalbetix.zj.view.showRegistrationToast
import com.zalbetix.zj.view_model.ActivityDetailVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

class ActivityDetailActivity : BaseDataBindingActivityV2<ActivityDetailVM, ActivityActivityDetailBinding>(R.layout.activity_activity_detail) {
    companion object{
        /**
         * The title order must match the order of pageFragments in initTabLayout: index 0 is the
         * registration page and index 1 is the comment page, which onPageSelected uses to show the
         * comment bar.
         */
        val tabTitles = arrayOf("报名", "评论")
    }

    override fun providerVM(): Class<ActivityDetailVM> {
        return ActivityDetailVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The observer is added first, so mVm follows this activity's lifecycle before any of its
        // fields are filled in.
        lifecycle.addObserver(mVm)
        initTop()
        initTabLayout()
    }

    private fun initTop() {
        // The caller must put a PostData under "ITEM_POST_DATA". If the extra is missing, the cast
        // of null to the non-null PostData type throws before the screen is built.
        val entity = intent?.getSerializableExtra("ITEM_POST_DATA") as PostData
        mVm.postData.value = entity
        mVm.activityId = entity.id
        // isMyself decides which avatar item style, command menu and registration button
        // visibility are used, and it is passed on to both tab fragments.
        mVm.isMyself = ZJCacheUtils.isMySelf(entity.publishUserInfo.id)
        mVm.isFemale = entity.publishUserInfo.sexType == UserSexType.Female


        dataBinding.avatarView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(it.context, entity.publishUserInfo.id)
        }

        // The comma-separated value becomes space-separated after a fixed prefix, so "A,B" is
        // shown as "想象中的你：A B".
        dataBinding.desiredObjectView.text =
            entity.desiredObjectDisplay.split(",").joinToString(separator = " ", prefix = "想象中的你：") {
                it
            }

        // The share image defaults to the publisher's cover and is replaced by the first post
        // image when there is one.
        var backgroundImageUrl = entity.publishUserInfo.cover
        val shouldHide = entity.imageUrls.isEmpty()
        dataBinding.imageGridView.apply {
            if (shouldHide) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The URLs are separated by "|", so "a|b|c" gives three grid images, and "a"
                // becomes the share background.
                val imageList: List<String> = entity.imageUrls.split("|")
                // The PhotoGridAdapter is only created when the grid has no adapter yet, so an
                // adapter that is already set is kept.
                if (nineGridAdapter == null) {
                    nineGridAdapter = PhotoGridAdapter(context, imageList)
                }
                backgroundImageUrl = imageList[0]
            }
        }

        val members = entity.registrationUserInfoList
        dataBinding.membersLayout.apply {
            // A null list and an empty list both hide the whole members section.
            if (members == null || members.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                dataBinding.pileAvatarRecyclerView.apply {
                    val multiTypeAdapter = MultiTypeAdapter()
                    multiTypeAdapter.register(ZJUserInfo::class.java, PileAvatarItemVB(mVm.isMyself))
                    multiTypeAdapter.items = members
                    adapter = multiTypeAdapter

                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // Each call adds another decoration, so this block relies on initTop running
                    // only once per activity instance.
                    addItemDecoration(PileAvatarItemDecoration())
                }
            }
        }


        // Nullable values are written into the string template as text, so with no cached user the
        // number parameter becomes "null".
        val shareUrl = "${HLApplication.instance.serverApiUrlV2}DisplayApi/Share/Activity?id=${entity.id}&number=${ZJCacheUtils.user?.inviteNumber}"
        val shareTitle = "${entity.publishUserInfo.nickName}：想与你 ${entity.topicDisplayName}"
        val shareDescription =
            "${entity.publishUserInfo.nickName}：期望${entity.dateTimeStr}与${entity.desiredObjectDisplay}在${entity.location}${entity.topicDisplayName}"
        dataBinding.includeActionView.actionShare.setOnAvoidMultipleClickListener {
            ShareDialog(
                this,
                    shareUrl,
                    shareTitle,
                    shareDescription,
                    backgroundImageUrl
            ).show()
        }

        // The like toggle updates the view before the request is sent. For example, isLiked 0 with
        // likeCount 5 becomes isLiked 1 with likeCount 6, and a second tap restores 0 and 5.
        dataBinding.includeActionView.actionLike.setOnAvoidMultipleClickListener {
            if (entity.isLiked == 0) {
                entity.isLiked = 1
                entity.likeCount++
            } else {
                entity.isLiked = 0
                entity.likeCount--
            }
            mVm.postData.value = entity
            dataBinding.viewModel = mVm
            dataBinding.executePendingBindings()
            // The callback posts the publisher id to the home-page update event after a 50 ms
            // delay, and posts a UserLikeChange carrying the new isLiked value.
            ZJRequestInterface.activityLikeOrCancel(this, entity.id.toString()) {
                LiveEventBus.get<Any>("notify_user_home_page_update").postDelay("${mVm.postData.value?.publishUserInfo?.id}",50)
                LiveEventBus.get<Any>("notify_like_status").post(UserLikeChange("${entity.publishUserInfo.id}", entity.isLiked))
            }
            // This post happens right away with the locally changed entity and does not wait for
            // the like request.
            LiveEventBus.get<Any>("notify_zone_item_update").post(mVm.postData.value)
        }


        // The flag is true for the user's own post or when ZJCacheUtils.isHomosexual returns true
        // for the publisher, and in both cases the registration button is hidden.
        val isRegistration: Boolean =
            if (mVm.isMyself || ZJCacheUtils.isHomosexual(mVm.postData.value?.publishUserInfo)) {
                true
            } else {
                false
            }
        dataBinding.registrationButton.apply {
            visibility = if (isRegistration) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // An isRegisted value of 1 shows a white, disabled "已报名" button. Any other value shows
            // the enabled gradient "报名" button.
            if (entity.isRegisted == 1) {
                setShapeGradientStartColor(Color.WHITE)
                setShapeGradientEndColor(Color.WHITE)
                setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                setUseShape()
                text = "已报名"
                isEnabled = false
            } else {
                setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                setUseShape()
                text = "报名"
                isEnabled = true
            }

            setOnAvoidMultipleClickListener {
                // If the authority check fails, the handler stops and no registration request is
                // sent.
                if (!ZJCacheUtils.checkAuthority(this@ActivityDetailActivity)) {
                    return@setOnAvoidMultipleClickListener
                }
                ZJRequestInterface.activityRegistration(entity.id, object : BasicObserver<BaseDataResponse<MessageResp>>(
                    it.context,
                    false,
                )
                {
                    override fun onNext(tData: BaseDataResponse<MessageResp>) {
                        super.onNext(tData)
                        // On success, refreshPage is set to refreshPages[1], then the entity and
                        // button are switched to the same registered style that the isRegisted ==
                        // 1 branch uses.
                        mVm.refreshPage.value = mVm.refreshPages[1]
                        entity.isRegisted = 1
                        setShapeGradientStartColor(Color.WHITE)
                        setShapeGradientEndColor(Color.WHITE)
                        setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                        setUseShape()
                        text = "已报名"
                        isEnabled = false
                        mVm.postData.value = entity
                        dataBinding.viewModel = mVm
                        dataBinding.executePendingBindings()
                        it.context.showRegistrationToast()
                        LiveEventBus.get<Any>("notify_zone_item_update").post(mVm.postData.value)
                    }
                })
            }
        }


        // Three menus are possible. The chat/follow/report menu appears unless the post is the
        // user's own or ZJCacheUtils.isHomosexual returns true for the publisher. Otherwise the
        // delete menu appears for the user's own post and the report-only menu appears for anyone
        // else.
        dataBinding.commandButton.setOnAvoidMultipleClickListener {
            val isFollowing = entity.publishUserInfo.isFollowing == 1
            if (!(mVm.isMyself || ZJCacheUtils.isHomosexual(mVm.postData.value?.publishUserInfo))) {
                BottomActionDialog(it.context,
                        listOf("私聊", if (isFollowing) "取消关注" else "关注", "举报"),
                        if (isFollowing) listOf(1, 2) else listOf(2)
                ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        // Positions follow the label order: 0 starts a chat, 1 toggles follow and
                        // 2 opens the report screen.
                        when (position) {
                            0 -> {
                                it.context.let { context ->
                                    IMManager.startChat(
                                            context,
                                            entity.publishUserInfo,
                                    )

                                }
                            }
                            2 -> {
                                it.context.let { context ->
                                    val intent = Intent(context, ReportActivityV2::class.java)
                                    intent.putExtra("UserInfo", entity.publishUserInfo)
                                    context.startActivity(intent)
                                }
                            }
                            1 -> {
                                // The follow state flips locally before addOrCancel is called, and
                                // the item update is posted without waiting for the request to
                                // finish.
                                entity.publishUserInfo.isFollowing = if (isFollowing) 0 else 1
                                mVm.postData.value = entity
                                dataBinding.viewModel = mVm
                                dataBinding.executePendingBindings()
                                ZJRequestInterface.addOrCancel(it.context, "${entity.publishUserInfo.id}")
                                LiveEventBus.get<Any>("notify_zone_item_update").post(mVm.postData.value)
                            }
                        }
                    }
                }).show()
                return@setOnAvoidMultipleClickListener
            }

            if (mVm.isMyself) {
                BottomActionDialog(it.context, listOf("删除"), listOf(0)).setOnActionClickListener(
                    object : BottomActionDialog.OnActionClickListener {
                        override fun onActionClick(position: Int) {
                            when (position) {
                                0 -> {
                                    // The remove event is posted and the screen closes only in
                                    // onNext, so nothing changes locally until the delete request
                                    // succeeds.
                                    ZJRequestInterface.plazaDelete(1, entity.id, object : BasicObserver<BaseDataResponse<MessageResp>>(it.context, false) {
                                        override fun onNext(tData: BaseDataResponse<MessageResp>) {
                                            super.onNext(tData)
                                            LiveEventBus.get<Any>("notify_zone_item_remove").post(mVm.postData.value)
                                            finish()
                                        }
                                    })
                                }
                            }
                        }
                    }).show()
            } else {
                BottomActionDialog(it.context, listOf("举报"), listOf(0)).setOnActionClickListener(
                    object : BottomActionDialog.OnActionClickListener {
                        override fun onActionClick(position: Int) {
                            when (position) {
                                0 -> {
                                    it.context.let { context ->
                                        val intent = Intent(context, ReportActivityV2::class.java)
                                        intent.putExtra("UserInfo", entity.publishUserInfo)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }).show()
            }
        }

        // This first binding runs after all fields and listeners are set, so the initial layout
        // reflects the values gathered above.
        dataBinding.viewModel = mVm

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
    }

    private fun initTabLayout() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The refresh layout is kept with both pull-to-refresh and load-more turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        // Both fragments are created once, with arguments taken from mVm, which is why initTop
        // must run first. The comment fragment also receives isPublisherFemale.
        val pageFragments = listOf(
                ActivityRegistrationFragment().newInstance(
                        "activityId" to mVm.activityId,
                        "isMySelf" to mVm.isMyself,
                ),
                ActivityCommentFragment().newInstance(
                        "isPublisherFemale" to mVm.isFemale,
                        "activityId" to mVm.activityId,
                        "isMySelf" to mVm.isMyself,
                ),
        )

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // With this behavior only the visible page is moved to the resumed state, while the other
        // page stops at started.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return pageFragments[position]
            }

            override fun getCount(): Int {
                return pageFragments.size
            }
        }

        // A limit of 2 keeps both pages attached when switching tabs, so neither fragment is
        // destroyed while this screen is shown.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The selected tab title is set to 16f and every other title to 14f.
                for (i in tabTitles.indices) {
                    if (position == i) {
                        findViewById<SlidingTabLayout>(R.id.tabLayout).getTitleView(i)?.textSize = 16f
                    } else {
                        findViewById<SlidingTabLayout>(R.id.tabLayout).getTitleView(i)?.textSize = 14f
                    }
                }

                // The comment input bar is shown only on the comment page at index 1.
                findViewById<LinearLayout>(R.id.commentLayout).visibility = if (position != 1) {

                    View.GONE

                } else {

                    View.VISIBLE

                }
            }
        })

        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        tabLayout.setViewPager(viewPager, tabTitles)
        tabLayout.currentTab = 0
        // Page-change listeners are not called for the page shown at start, so the first title's
        // size is set to 16f by hand here. The comment bar keeps its layout-defined visibility
        // until the user changes page.
        tabLayout.onPageSelected(0)
        tabLayout.getTitleView(0)?.textSize = 16f




        findViewById<LinearLayout>(R.id.commentLayout).setOnAvoidMultipleClickListener {
            // If the authority check fails, the comment dialog is not opened.
            if (!ZJCacheUtils.checkAuthority(this)) {
                return@setOnAvoidMultipleClickListener
            }
            // Once the dialog passes back the text, it is sent with activityComment. Only a
            // successful response refreshes the comment page and increments commentCount.
            CommentInputDialog(this) { msg: String ->
                ZJRequestInterface.activityComment(
                    mVm.activityId,
                    msg,
                    object : BasicObserver<BaseDataResponse<MessageResp>>(this, true) {
                        override fun onNext(tData: BaseDataResponse<MessageResp>) {
                            super.onNext(tData)
                            // refreshPage is set to refreshPages[2] so that the comment list can
                            // reload.
                            mVm.refreshPage.value = mVm.refreshPages[2]
                            // The count is changed on the stored object, which relies on initTop
                            // having set postData. The object is then assigned back to postData
                            // before rebinding and posting the item update.
                            mVm.postData.value!!.commentCount++
                            mVm.postData.value = mVm.postData.value
                            dataBinding.viewModel = mVm
                            dataBinding.executePendingBindings()
                            LiveEventBus.get<Any>("notify_zone_item_update").post(mVm.postData.value)
                        }
                    },
                )
            }.show()
        }
    }
}
