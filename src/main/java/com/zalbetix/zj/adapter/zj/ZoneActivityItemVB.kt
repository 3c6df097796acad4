/*
 * Binds one activity post in a zone list to its row: text, image grid, stacked avatars of
 * registrants, share, like, registration, a per-post action menu and a tap that opens the detail
 * screen. Several click handlers change the bound PostData in place, push it back into the binding
 * with executePendingBindings, and then call the request interface. The boundItems map ties each
 * holder to the item it shows now, so the two event-bus observers added at a holder's first bind
 * act on the current item after recycling. Those observers and the delete handler edit the
 * adapter's item list in place and then notify the adapter of the affected positions.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemZoneActivityBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.ui.zone.ActivityDetailActivity
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.ShareDialog
import com.zalbetix.zj.view.decoration.PileAvatarItemDecoration
import com.zalbetix.zj.view.showRegistrationToast
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver

class ZoneActivityItemVB(private val activity: FragmentActivity) :
    ItemBindingViewBinder<PostData, ItemZoneActivityBinding>(
        R.layout.item_zone_activity
    ) {
    /**
     * Holds the PostData each holder was last bound to. An entry is added at the holder's first
     * bind and overwritten on rebind or on an update event, and nothing in this class removes
     * entries.
     */
    private val boundItems = HashMap<BindingHolder<*>, PostData>()

    override fun onBind(holder: BindingHolder<out ItemZoneActivityBinding>, item: PostData) = with(holder.binding) {
        // isMySelf decides whether the registration button shows and which menu the command button
        // opens, and it is passed to PileAvatarItemVB.
        val isMySelf = ZJCacheUtils.isMySelf(item.publishUserInfo.id)
        posterView.avatarView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(it.context, item.publishUserInfo.id)
        }
        // desiredObjectDisplay is comma separated, so "a,b" becomes the prefix followed by "a b".
        // An empty string yields just the prefix.
        desiredObjectView.text =
            item.desiredObjectDisplay.split(",").joinToString(separator = " ", prefix = "想象中的你：") { it }
        // The share image defaults to the publisher's cover and is replaced by the first image
        // when the post has any.
        var shareImage = item.publishUserInfo.cover
        if (item.imageUrls.isEmpty()) {
            imageGridView.visibility = View.GONE
        } else {
            imageGridView.visibility = View.VISIBLE
            // imageUrls is pipe separated: "x|y" fills two grid cells and shares "x".
            val imgStrList = item.imageUrls.split("|")
            imageGridView.setNineGridAdapter(PhotoGridAdapter(imageGridView.context, imgStrList))
            shareImage = imgStrList[0]
        }

        val registrationUserInfoList = item.registrationUserInfoList
        // A null list and an empty list both hide the members row.
        if (registrationUserInfoList == null || registrationUserInfoList.isEmpty()) {
            membersLayout.visibility = View.GONE
        } else {
            membersLayout.visibility = View.VISIBLE
            pileAvatarRecyclerView.run {
                // A new adapter is set on every bind, so a recycled holder never keeps the avatars
                // of the row it showed before.
                adapter = MultiTypeAdapter().apply {
                    register(ZJUserInfo::class.java, PileAvatarItemVB(isMySelf))
                    items = registrationUserInfoList
                }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Without this check, each rebind of a recycled holder would add one more
                // decoration to the same RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(PileAvatarItemDecoration())
                }
            }
        }

        // With no cached user, the safe call makes the number parameter read the text "null".
        val shareUrl = "${HLApplication.instance.serverApiUrlV2}DisplayApi/Share/Activity?id=${item.id}&number=${ZJCacheUtils.user?.inviteNumber}"
        val shareTitle = "${item.publishUserInfo.nickName}：想与你 ${item.topicDisplayName}"
        val shareContent = "${item.publishUserInfo.nickName}：期望${item.dateTimeStr}与${item.desiredObjectDisplay}在${item.location}${item.topicDisplayName}"
        // The dialog uses the URL, texts and image computed at bind time for this item.
        includeActionView.actionShare.setOnAvoidMultipleClickListener {
            ShareDialog(activity, shareUrl, shareTitle, shareContent, shareImage).show()
        }

        includeActionView.actionLike.setOnAvoidMultipleClickListener {
            // The like state flips locally before the request is sent, so the row updates at once.
            // For example, isLiked 0 with likeCount 5 becomes 1 and 6. Any nonzero isLiked counts
            // as liked.
            if (item.isLiked == 0) {
                item.isLiked = 1
                item.likeCount = item.likeCount + 1
            } else {
                item.isLiked = 0
                item.likeCount = item.likeCount - 1
            }
            holder.binding.item = item
            holder.binding.executePendingBindings()
            // The callback posts two bus events: a home-page refresh for the publisher id, delayed
            // by 50, and the publisher's new like state.
            ZJRequestInterface.activityLikeOrCancel(holder.itemView.context, item.id.toString()) {
                LiveEventBus.get<String>("notify_user_home_page_update").postDelay(item.publishUserInfo.id.toString(), 50)
                LiveEventBus.get<UserLikeChange>("notify_like_status").post(
                    UserLikeChange(
                        item.publishUserInfo.id.toString(),
                        item.isLiked
                    )
                )
            }
        }

        // Hidden for the user's own posts and whenever ZJCacheUtils.isHomosexual returns true for
        // the publisher.
        registrationButton.visibility = if (!isMySelf && !ZJCacheUtils.isHomosexual(item.publishUserInfo)) View.VISIBLE else View.GONE
        // Both states are styled on every bind because a recycled holder may still carry the other
        // state's look and text.
        if (item.isRegisted == 1) {
            registrationButton.setShapeGradientStartColor(Color.WHITE)
            registrationButton.setShapeGradientEndColor(Color.WHITE)
            registrationButton.setShapeSolidColor(getColorV2(R.color.white, 0.2f))
            registrationButton.setUseShape()
            registrationButton.text = "已报名"
            registrationButton.isEnabled = false
        } else {
            registrationButton.setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
            registrationButton.setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
            registrationButton.setUseShape()
            registrationButton.text = "报名"
            registrationButton.isEnabled = true
        }
        registrationButton.setOnAvoidMultipleClickListener {
            // When checkAuthority returns false, nothing is sent.
            if (!ZJCacheUtils.checkAuthority(activity)) return@setOnAvoidMultipleClickListener
            ZJRequestInterface.activityRegistration(item.id, object : BasicObserver<BaseDataResponse<MessageResp>>(it.context, false) {
                override fun onNext(t: BaseDataResponse<MessageResp>) {
                    super.onNext(t)
                    // The response marks the item registered and gives the button the same
                    // disabled look the bind uses, without waiting for a rebind.
                    item.isRegisted = 1
                    registrationButton.setShapeGradientStartColor(Color.WHITE)
                    registrationButton.setShapeGradientEndColor(Color.WHITE)
                    registrationButton.setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                    registrationButton.setUseShape()
                    registrationButton.text = "已报名"
                    registrationButton.isEnabled = false
                    holder.binding.item = item
                    holder.binding.executePendingBindings()
                    it.context.showRegistrationToast()
                }
            })
        }

        // Three menus: another eligible user gets chat, follow toggle and report; the poster gets
        // delete; anyone else gets only report.
        posterView.commandButton.setOnAvoidMultipleClickListener { view ->
            val isFollowing = item.publishUserInfo.isFollowing == 1
            if (!isMySelf && !ZJCacheUtils.isHomosexual(item.publishUserInfo)) {
                BottomActionDialog(view.context, listOf("私聊", if (isFollowing) "取消关注" else "关注", "举报"),
                    if (isFollowing) listOf(1, 2) else listOf(2)
                ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        // Positions follow the order of the label list: 0 chat, 1 follow toggle, 2
                        // report.
                        when (position) {
                            0 -> IMManager.startChat(view.context, item.publishUserInfo)
                            1 -> {
                                // isFollowing was read when the command button was tapped, so the
                                // toggle flips that state locally before addOrCancel is called.
                                if (isFollowing) {
                                    item.publishUserInfo.isFollowing = 0
                                } else {
                                    item.publishUserInfo.isFollowing = 1
                                }
                                holder.binding.item = item
                                holder.binding.executePendingBindings()
                                ZJRequestInterface.addOrCancel(view.context, item.publishUserInfo.id.toString())
                            }
                            2 -> view.context.startActivity(Intent(view.context, ReportActivityV2::class.java).apply {
                                putExtra("UserInfo", item.publishUserInfo)
                            })
                        }
                    }
                }).show()
            } else if (isMySelf) {
                BottomActionDialog(view.context, listOf("删除"), listOf(0)).setOnActionClickListener(object :
                    BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        if (position == 0) {
                            ZJRequestInterface.plazaDelete(1, item.id, object : BasicObserver<BaseDataResponse<MessageResp>>(view.context, false) {
                                override fun onNext(t: BaseDataResponse<MessageResp>) {
                                    super.onNext(t)
                                    // The position is read when the response arrives, not at
                                    // bind time, because rows may have moved since this item was
                                    // bound.
                                    val itemPosition = adapter.items.indexOf(item)
                                    if (itemPosition < 0) return
                                    val itemCount = adapter.items.size
                                    (adapter.items as MutableList<Any>).removeAt(itemPosition)
                                    adapter.notifyItemRemoved(itemPosition)
                                    adapter.notifyItemRangeChanged(itemPosition, itemCount - itemPosition)
                                }
                            })
                        }
                    }
                }).show()
            } else {
                // Reached only for other users for whom isHomosexual returned true.
                BottomActionDialog(view.context, listOf("举报"), listOf(0)).setOnActionClickListener(object :
                    BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        if (position == 0) view.context.startActivity(Intent(view.context, ReportActivityV2::class.java).apply {
                            putExtra("UserInfo", item.publishUserInfo)
                        })
                    }
                }).show()
            }
        }

        root.setOnAvoidMultipleClickListener {
            // The whole item is passed as an extra, so the detail screen opens with the data this
            // row shows.
            it.context.startActivity(Intent(it.context, ActivityDetailActivity::class.java).apply {
                putExtra("ITEM_POST_DATA", item)
            })
        }

        // One observer of each kind per holder, added at its first bind, acts on the item that
        // the holder shows now.
        val firstBind = boundItems.put(holder, item) == null
        // The observer reads the item from boundItems rather than capturing it, because a recycled
        // holder shows a different post than at first bind.
        if (firstBind) LiveEventBus.get("notify_zone_item_update", PostData::class.java)
            .observe(activity) {
                // getValue cannot fail here, since the entry was put before the observer was
                // added.
                val item = boundItems.getValue(holder)
                // Null events are ignored.
                if (it != null && it.id == item.id) {
                    // Events are matched by post id. The item's list entry is replaced, then only
                    // that row is rebound with the new data.
                    val itemPosition = adapter.items.indexOf(item)
                    if (itemPosition < 0) return@observe
                    (adapter.items as MutableList<Any>)[itemPosition] = it
                    // The map is updated too, so a later event for this holder finds the new
                    // object in the list.
                    boundItems[holder] = it
                    adapter.notifyItemChanged(itemPosition)
                }
            }

        // Removal by event mirrors the delete handler: the same lookup, removal and range
        // notification, for a post deleted elsewhere.
        if (firstBind) LiveEventBus.get("notify_zone_item_remove", PostData::class.java)
            .observe(activity) {
                val item = boundItems.getValue(holder)
                if (it != null && it.id == item.id) {
                    val itemPosition = adapter.items.indexOf(item)
                    // A negative index means the post is no longer in the list, so nothing
                    // changes.
                    if (itemPosition < 0) return@observe
                    val itemCount = adapter.items.size
                    (adapter.items as MutableList<Any>).removeAt(itemPosition)
                    adapter.notifyItemRemoved(itemPosition)
                    adapter.notifyItemRangeChanged(itemPosition, itemCount - itemPosition)
                }
            }
    }
}
