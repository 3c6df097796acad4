/*
 * Shows one footmark post with its images, like, share and owner or visitor actions, plus a paged
 * comment list under it. The post arrives as a serialized PostData in the launch intent and is
 * copied into FootMarkDetailVM, whose postData, page and flags drive the data binding and the
 * comment paging. Most actions change the local PostData first, rebind the layout, call the
 * request layer, and broadcast the changed item on LiveEventBus channels. initData must run
 * initTop before initComments, because the comment row binder reads isFemale and the loads read
 * footmarkId.
 */
package com.zalbetix.zj.ui.zone

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.adapter.zj.PhotoGridAdapter
import com.zalbetix.zj.adapter.zj.ZJEmptyVB
import com.zalbetix.zj.adapter.zj.ZoneCommentItemVB
import com.zalbetix.zj.databinding.ActivityFootMarkDetailBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.EmptyViewModel
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.CommentInputDialog
import com.zalbetix.zj.view.ShareDialog
import com.zalbetix.zj.view.decoration.InsetDivider
import com.zalbetix.zj.view_model.FootMarkDetailVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

class FootMarkDetailActivity :
    BaseDataBindingActivityV2<FootMarkDetailVM, ActivityFootMarkDetailBinding>(R.layout.activity_foot_mark_detail) {
    /**
     * Backing list shared with commentAdapter: it holds ZoneComment rows, or a single
     * EmptyViewModel placeholder when the first page comes back empty.
     */
    private val mItems = mutableListOf<Any>()
    private val commentAdapter = MultiTypeAdapter()

    override fun providerVM(): Class<FootMarkDetailVM> {
        return FootMarkDetailVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(mVm)

        initTop()
        initComments()
    }

    private fun initTop() {
        // Precondition: the launch intent must carry a PostData under ITEM_POST_DATA; the cast is
        // to a non-null type, so a missing extra fails here.
        val data = intent?.getSerializableExtra("ITEM_POST_DATA") as PostData
        mVm.postData.value = data
        mVm.footmarkId = data.id
        mVm.isMyself = ZJCacheUtils.isMySelf(data.publishUserInfo.id)
        mVm.isFemale = data.publishUserInfo.sexType == UserSexType.Female

        dataBinding.avatarView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(this, data.publishUserInfo.id)
        }

        // Share cover falls back to the publisher's cover and is replaced by the first image when
        // the post has images.
        var shareCover: String = data.publishUserInfo.cover
        if (data.imageUrls.isEmpty()) {
            dataBinding.imageGridView.visibility = View.GONE
        } else {
            dataBinding.imageGridView.visibility = View.VISIBLE
            // imageUrls is one string joined by "|"; for example "a.jpg|b.jpg" gives two entries,
            // and shareCover becomes "a.jpg".
            val imageUrls = data.imageUrls.split("|")
            // The grid adapter is only created when none is set yet, so an adapter already
            // attached to the grid is kept.
            if (dataBinding.imageGridView.nineGridAdapter == null) {
                dataBinding.imageGridView.nineGridAdapter =
                    PhotoGridAdapter(dataBinding.imageGridView.context, imageUrls)
            }
            shareCover = imageUrls[0]
        }

        // The share link carries the footmark id and the current user's invite number as query
        // parameters on the v2 server URL.
        val url =
            HLApplication.getInstance().serverApiUrlV2 + "DisplayApi/Share/Footmark?id=${data.id}&number=${ZJCacheUtils.user?.inviteNumber}"
        val shareTitle = data.saySomething
        dataBinding.includeActionView.actionShare.setOnAvoidMultipleClickListener {
            ShareDialog(this, url, shareTitle, shareTitle, shareCover).show()
        }

        // Like toggles optimistically before the request: isLiked 0 with likeCount 5 becomes 1 and
        // 6, and a second tap returns it to 0 and 5.
        dataBinding.includeActionView.actionLike.setOnAvoidMultipleClickListener {
            if (data.isLiked == 0) {
                data.isLiked = 1
                data.likeCount += 1
            } else {
                data.isLiked = 0
                data.likeCount -= 1
            }
            // Reassigning postData and the binding, then executePendingBindings, pushes the
            // mutated fields to the screen immediately rather than on the next frame.
            mVm.postData.value = data
            dataBinding.viewModel = mVm
            dataBinding.executePendingBindings()
            // Home page and like-status events are only posted from the request's callback, with
            // the home page event delayed by 50.
            ZJRequestInterface.footMarkLikeOrCancel(this, data.id.toString()) {
                LiveEventBus.get<Any>("notify_user_home_page_update")
                    .postDelay(
                        mVm.postData.value
                            ?.publishUserInfo?.id.toString(), 50
                    )
                LiveEventBus.get<Any>("notify_like_status")
                    .post(UserLikeChange(data.publishUserInfo.id.toString(), data.isLiked))
            }
            // The zone item update is posted right away, outside the callback, so list screens see
            // the new like state even before the request finishes.
            LiveEventBus.get<Any>("notify_zone_item_update").post(mVm.postData.value)
        }

        // shareToView is shown only when shareTo is 1; the owner actions below keep it in step
        // after each change.
        dataBinding.shareToView.visibility = if (data.shareTo == 1) View.VISIBLE else View.GONE
        // Chooses one of three menus when tapped: the owner's visibility and delete menu, a
        // report-only menu when isHomosexual holds for the publisher, or chat, follow or unfollow,
        // and report for everyone else.
        dataBinding.commandButton.setOnAvoidMultipleClickListener { view ->
            val isFollowed = data.publishUserInfo.isFollowing == 1

            if (mVm.isMyself || ZJCacheUtils.isHomosexual(data.publishUserInfo)) {
                if (mVm.isMyself) {
                    // Owner menu: the second list holds 2 plus an index that is 1 when shareTo is
                    // 1 and 0 otherwise, and is handed to BottomActionDialog unchanged.
                    BottomActionDialog(
                        view.context, listOf(
                            "广场可见", "自己可见", "删除"
                        ), listOf(if (data.shareTo == 1) 1 else 0, 2)
                    ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                        override fun onActionClick(position: Int) {
                            when (position) {
                                0 -> {
                                    // Position 0 sends shareTo 2 and, only after the request
                                    // succeeds, stores 2 locally, hides shareToView, rebinds and
                                    // broadcasts the item.
                                    ZJRequestInterface.footmarkShareTo(
                                        data.id,
                                        2,
                                        object : BasicObserver<BaseDataResponse<MessageResp>>(
                                            view.context, false
                                        ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                data.shareTo = 2
                                                dataBinding.shareToView.visibility = View.GONE
                                                mVm.postData.value = data
                                                dataBinding.viewModel = mVm
                                                dataBinding.executePendingBindings()
                                                LiveEventBus.get<Any>("notify_zone_item_update")
                                                    .post(mVm.postData.value)
                                            }
                                        }
                                    )
                                }

                                1 -> {
                                    // Position 1 sends shareTo 1 and, once it succeeds, stores 1,
                                    // shows shareToView, rebinds and broadcasts the item.
                                    ZJRequestInterface.footmarkShareTo(
                                        data.id,
                                        1,
                                        object : BasicObserver<BaseDataResponse<MessageResp>>(
                                            view.context, false
                                        ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                data.shareTo = 1
                                                dataBinding.shareToView.visibility = View.VISIBLE
                                                mVm.postData.value = data
                                                dataBinding.viewModel = mVm
                                                dataBinding.executePendingBindings()
                                                LiveEventBus.get<Any>("notify_zone_item_update")
                                                    .post(mVm.postData.value)
                                            }
                                        }
                                    )
                                }

                                2 -> {
                                    // Delete broadcasts the item on the remove channel so lists
                                    // can drop it, then closes this screen; nothing happens
                                    // locally if the request does not succeed.
                                    ZJRequestInterface.plazaDelete(
                                        2,
                                        data.id,
                                        object : BasicObserver<BaseDataResponse<MessageResp>>(
                                            view.context, false
                                        ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                LiveEventBus.get<Any>("notify_zone_item_remove")
                                                    .post(mVm.postData.value)
                                                finish()
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }).show()
                } else {
                    BottomActionDialog(
                        view.context, listOf(
                            "举报"
                        ), listOf(0)
                    ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                        override fun onActionClick(position: Int) {
                            when (position) {
                                0 -> {
                                    view.context.let {
                                        // The report screen receives the publisher's user info
                                        // under the UserInfo extra.
                                        val intent = Intent(it, ReportActivityV2::class.java)
                                        intent.putExtra("UserInfo", data.publishUserInfo)
                                        it.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }).show()
                }
            } else {
                BottomActionDialog(
                    view.context, listOf(
                        "私聊", if (isFollowed) "取消关注" else "关注", "举报"
                    ), if (isFollowed) listOf(1, 2) else listOf(2)
                ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        when (position) {
                            0 -> {
                                view.context.let {
                                    IMManager.startChat(it, data.publishUserInfo)
                                }
                            }

                            // Follow is also optimistic: isFollowing is flipped from the value
                            // read at tap time and rebound before addOrCancel runs, and the update
                            // is broadcast without waiting for the result.
                            1 -> {
                                if (isFollowed) {
                                    data.publishUserInfo.isFollowing = 0
                                } else {
                                    data.publishUserInfo.isFollowing = 1
                                }
                                mVm.postData.value = data
                                dataBinding.viewModel = mVm
                                dataBinding.executePendingBindings()

                                ZJRequestInterface.addOrCancel(
                                    view.context, data.publishUserInfo.id.toString()
                                )
                                LiveEventBus.get<Any>("notify_zone_item_update")
                                    .post(mVm.postData.value)
                            }

                            2 -> {
                                view.context.let {
                                    val intent = Intent(it, ReportActivityV2::class.java)
                                    intent.putExtra("UserInfo", data.publishUserInfo)
                                    it.startActivity(intent)
                                }
                            }
                        }
                    }
                }).show()
            }
        }

        // Binds the view model once setup is done so the layout shows the post from the intent.
        dataBinding.viewModel = mVm

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object :
            ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
    }

    private fun initComments() {
        commentAdapter.register(EmptyViewModel::class.java, ZJEmptyVB())
        // Comment rows are built with the isFemale flag that initTop set, so this registration
        // must come after initTop.
        commentAdapter.register(
            ZoneComment::class.java, ZoneCommentItemVB(
                mVm.isFemale, false, true
            )
        )
        // The adapter keeps a reference to mItems, so the observer below edits that list in place
        // and calls notifyDataSetChanged instead of assigning new items.
        commentAdapter.items = mItems

        findViewById<RecyclerView>(R.id.commentRecyclerView).apply {
            // Half-dp divider in white at 0.4 alpha, inset 16dp on both sides.
            addItemDecoration(
                InsetDivider(
                    dividerHeight = 0.5.dip2px(),
                    dividerColor = getColorV2(R.color.white, 0.4f),
                    insetLeft = 16.dip2px(),
                    insetRight = 16.dip2px()
                )
            )
            adapter = commentAdapter
        }

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshComments()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreComments()
            }
        })

        // 加载评论列表
        mVm.getComments(mVm.footmarkId, mVm.page, true)
        // The observer tells a first page from a later one by mVm.page, which refreshComments and
        // loadMoreComments set before each request.
        mVm.comments.observe(this) {
            if (mVm.page == 1) {
                mItems.clear()
                // An empty first page shows a single EmptyViewModel row and returns early, after
                // ending the refresh.
                if (it.isEmpty()) {
                    mItems.add(EmptyViewModel())
                    commentAdapter.notifyDataSetChanged()
                    refreshLayout.finishRefresh(true)
                    return@observe
                }
                mItems.addAll(it)
                commentAdapter.notifyDataSetChanged()
                refreshLayout.finishRefresh(true)
            } else {
                mItems.addAll(it)
                commentAdapter.notifyDataSetChanged()
                // A short page ends paging: with pageSize 20, a page of 7 calls
                // finishLoadMoreWithNoMoreData, while a full page of 20 leaves load-more enabled.
                if (it.size < mVm.pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore(true)
                }
            }
        }

        findViewById<LinearLayout>(R.id.commentLayout).setOnAvoidMultipleClickListener {
            // The comment dialog opens only when checkAuthority passes for this activity.
            if (ZJCacheUtils.checkAuthority(this)) {
                CommentInputDialog(this, block = { content ->
                    ZJRequestInterface.footMarkComment(
                        mVm.footmarkId,
                        content,
                        object : BasicObserver<BaseDataResponse<MessageResp>>(this, true) {
                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                super.onNext(t)
                                // After a successful post, comments reload from page 1 and
                                // commentCount goes up by one locally; postData was set in
                                // initTop, which the non-null assertion relies on.
                                refreshComments()
                                val postData = mVm.postData.value!!
                                postData.commentCount++
                                mVm.postData.value = postData
                                dataBinding.viewModel = mVm
                                dataBinding.executePendingBindings()
                                LiveEventBus.get<Any>("notify_zone_item_update")
                                    .post(mVm.postData.value)
                            }
                        })
                }).show()
            }
        }
    }

    /**
     * Resets paging to the first page so the observer clears mItems before showing the results.
     */
    private fun refreshComments() {
        mVm.page = 1
        mVm.getComments(mVm.footmarkId, mVm.page)
    }

    /**
     * Moves page forward before the request, so the observer appends the results instead of
     * replacing the list.
     */
    private fun loadMoreComments() {
        mVm.page++
        mVm.getComments(mVm.footmarkId, mVm.page)
    }
}
