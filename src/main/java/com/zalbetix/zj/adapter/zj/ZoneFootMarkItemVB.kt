/*
 * Binds each post item in a RecyclerView list to its row layout, wiring avatar, share, like, menu
 * and row clicks to handlers that change the PostData in place and redraw it through data binding.
 * Likes and follow changes update the row at once and then call ZJRequestInterface, while
 * visibility changes and deletion update the row only in the server's onNext. The binder edits the
 * adapter's shared item list directly, removing or replacing entries and notifying the adapter at
 * the same position. A map from holder to its current item lets two LiveEventBus observers,
 * registered once per holder at its first bind, match posted PostData by id against what that row
 * shows now.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemZoneFootMarkBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.ui.zone.FootMarkDetailActivity
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.ShareDialog
import java.io.Serializable
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver

/**
 * The activity is the context for share dialogs and the lifecycle owner for the bus observers, so
 * those observers are removed when the activity is destroyed.
 */
class ZoneFootMarkItemVB(
    private val activity: FragmentActivity
) : ItemBindingViewBinder<PostData,ItemZoneFootMarkBinding>(R.layout.item_zone_foot_mark){
    /**
     * Maps each holder to the item it currently shows. It is updated on every bind and on
     * replacement events, so observers look up the live item rather than the one captured at their
     * first bind.
     */
    private val boundItems = HashMap<BindingHolder<*>, PostData>()
    override fun onBind(holder: BindingHolder<out ItemZoneFootMarkBinding>, item: PostData) {
        // Decided once per bind. It blocks opening one's own profile from the avatar and picks
        // which of the three menus the command button shows.
        val mySelf = ZJCacheUtils.isMySelf(item.publishUserInfo.id)
        val avatarView = holder.binding.posterView.avatarView
        avatarView.setOnAvoidMultipleClickListener{
            if (!mySelf){
                ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context,item.publishUserInfo.id)
            }
        }
        // With no images the grid is hidden and the publisher's cover becomes the share image.
        // Otherwise, for example, "a.jpg|b.jpg" splits into two grid entries and "a.jpg" is
        // shared.
        val shareImageUrl = if (item.imageUrls.isEmpty()){
            val headIcon = item.publishUserInfo.cover
            holder.binding.imageGridView.visibility = View.GONE
            headIcon
        } else {
            holder.binding.imageGridView.visibility = View.VISIBLE
            val imageUrls = item.imageUrls.split("|")
            holder.binding.imageGridView.setNineGridAdapter(PhotoGridAdapter(holder.binding.imageGridView.context, imageUrls))
            imageUrls[0]
        }

        // A null user or invite number is written into the template as the text "null".
        val shareUrl =
            "${HLApplication.getInstance().serverApiUrlV2}DisplayApi/Share/Footmark?id=${item.id}&number=${ZJCacheUtils.user?.inviteNumber}"
        val shareTitle = item.saySomething
        holder.binding.includeActionView.actionShare.setOnAvoidMultipleClickListener {
            ShareDialog(activity, shareUrl, shareTitle, shareTitle, shareImageUrl).show()
        }
        holder.binding.includeActionView.actionLike.setOnAvoidMultipleClickListener {
            // Toggles optimistically. For example, isLiked 0 with likeCount 5 becomes isLiked 1
            // with likeCount 6, and a second tap returns it to 0 and 5.
            if (item.isLiked == 0) {
                item.isLiked = 1
                item.likeCount += 1
            } else {
                item.isLiked = 0
                item.likeCount -= 1
            }
            // Setting the item again and running the pending bindings redraws the like state right
            // away, before the request completes.
            holder.binding.item = item
            holder.binding.executePendingBindings()
            // Only after the request succeeds does the block notify other screens: the publisher's
            // home page gets the id after a 50 ms delay, and listeners get the new like flag for
            // that publisher.
            ZJRequestInterface.footMarkLikeOrCancel(holder.itemView.context, item.id.toString()){
                LiveEventBus.get<Any>("notify_user_home_page_update")
                    .postDelay(item.publishUserInfo.id.toString(),50)
                LiveEventBus.get<Any>(
                    "notify_like_status"
                ).post(
                    UserLikeChange(
                        userId = item.publishUserInfo.id.toString(),
                        isLiked = item.isLiked
                    )
                )
            }
        }
        // Only shareTo 1 shows the marker; any other value hides it.
        holder.binding.shareToView.visibility = if (item.shareTo == 1) View.VISIBLE else View.GONE

        holder.binding.posterView.commandButton.setOnAvoidMultipleClickListener {
            // Read at click time. The same value chooses the follow or unfollow label, the
            // highlighted entries and the direction of the toggle at position 1.
            val isFollowUpdate = item.publishUserInfo.isFollowing == 1

            if (mySelf) {
                val options = mutableListOf(
                    "广场可见",
                    "自己可见",
                    "删除"
                )
                // These are the indices to highlight. shareTo 1 gives [1, 2], and any other value
                // gives [0, 2], so the entry for the current setting and the delete entry stand
                // out.
                val colorIds = mutableListOf(
                    if (item.shareTo == 1) 1 else 0,
                    2
                )
                BottomActionDialog(
                    context = it.context,
                    items = options,
                    highLightItems = colorIds
                )
                    .setOnActionClickListener(object :
                        BottomActionDialog.OnActionClickListener {
                        override fun onActionClick(position: Int) {
                            when (position) {
                                // Sends 2 to footmarkShareTo. Only on success are shareTo set to 2
                                // and the marker hidden, so a failed request leaves the row
                                // unchanged.
                                0 -> {
                                    val footmarkId = item.id
                                    ZJRequestInterface.footmarkShareTo(
                                        footmarkId,
                                        2,
                                        object :
                                            BasicObserver<BaseDataResponse<MessageResp>>(
                                                it.context,
                                                false
                                            ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                item.shareTo = 2
                                                holder.binding.shareToView.visibility = View.GONE
                                                holder.binding.item = item
                                                holder.binding.executePendingBindings()
                                            }
                                        })
                                }
                                // Sends 1. On success it sets shareTo to 1 and shows the marker.
                                1 -> {
                                    val footmarkId = item.id
                                    ZJRequestInterface.footmarkShareTo(
                                        footmarkId,
                                        1,
                                        object :
                                            BasicObserver<BaseDataResponse<MessageResp>>(
                                                it.context,
                                                false
                                            ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                item.shareTo = 1
                                                holder.binding.shareToView.visibility = View.VISIBLE
                                                holder.binding.item = item
                                                holder.binding.executePendingBindings()
                                            }
                                        })
                                }
                                // Deletes on the server first, then removes the row locally in
                                // onNext.
                                2 -> {
                                    val footmarkId = item.id
                                    ZJRequestInterface.plazaDelete(
                                        2,
                                        footmarkId,
                                        object :
                                            BasicObserver<BaseDataResponse<MessageResp>>(
                                                it.context,
                                                false
                                            ) {
                                            override fun onNext(t: BaseDataResponse<MessageResp>) {
                                                super.onNext(t)
                                                val pos = adapter.items.indexOf(item)
                                                // The item may already be gone from the list, for
                                                // example after a remove event, and then nothing is
                                                // changed.
                                                if (pos < 0) return
                                                val currentListSize = adapter.items.size
                                                (adapter.items as MutableList<Any>).removeAt(pos)
                                                adapter.notifyItemRemoved(pos)
                                                // Rebinds the rows that shifted up. With 5 items and
                                                // pos 2, the size is read as 5 before the removal,
                                                // so positions 2 to 4 (3 rows) are refreshed.
                                                adapter.notifyItemRangeChanged(pos, currentListSize - pos)
                                            }
                                        })
                                }
                            }
                        }
                    })
                    .show()
            } else if (ZJCacheUtils.isHomosexual(item.publishUserInfo)) {
                BottomActionDialog(
                    context = it.context,
                    items = mutableListOf("举报"),
                    highLightItems = mutableListOf(0)
                ).setOnActionClickListener(object :
                    BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        if (position == 0) {
                            it.context.startActivityWithExtras(
                                ReportActivityV2::class.java,
                                "UserInfo" to item.publishUserInfo
                            )
                        }
                    }
                }).show()
            } else {
                // The third list gives the highlighted indices. When following, entries 1 and 2
                // are highlighted (unfollow and report); otherwise only entry 2 (report).
                BottomActionDialog(
                    context = it.context,
                    items = when (isFollowUpdate) {
                        true -> {
                            mutableListOf(
                                "私聊",
                                "取消关注",
                                "举报"
                            )
                        }
                        else -> {
                            mutableListOf(
                                "私聊",
                                "关注",
                                "举报"
                            )
                        }
                    },
                    when (isFollowUpdate) {
                        true -> {
                            mutableListOf(1, 2)
                        }
                        else -> {
                            mutableListOf(2)
                        }
                    }
                ).setOnActionClickListener(object :
                    BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        when (position) {
                            0 -> {
                                IMManager.startChat(it.context, item.publishUserInfo)
                            }
                            1 -> {
                                // Flips the local follow flag and redraws before calling
                                // addOrCancel. No result is awaited here, so the row reflects the
                                // change even if the request fails.
                                when(isFollowUpdate){
                                    true -> {
                                        item.publishUserInfo.isFollowing = 0
                                    }
                                    else -> {
                                        item.publishUserInfo.isFollowing = 1
                                    }
                                }
                                holder.binding.item = item
                                holder.binding.executePendingBindings()
                                ZJRequestInterface.addOrCancel(it.context, item.publishUserInfo.id.toString())
                            }
                            2 -> {
                                it.context.startActivityWithExtras(
                                    ReportActivityV2::class.java,
                                    "UserInfo" to item.publishUserInfo
                                )
                            }
                        }
                    }
                }).show()
            }
        }
        // Tapping anywhere on the row opens the detail screen with the whole item under
        // "ITEM_POST_DATA". It goes through startActivityWithExtras, so the item is only included
        // if it matches one of that helper's type checks.
        holder.binding.root.setOnAvoidMultipleClickListener {
            it.context.startActivityWithExtras(
                FootMarkDetailActivity::class.java,
                "ITEM_POST_DATA" to item
            )
        }
        // put returns null only when this holder had no entry before. A recycled holder therefore
        // updates its mapped item but adds no second pair of observers.
        val firstBind = boundItems.put(holder, item) == null
        if (firstBind) LiveEventBus
            .get("notify_zone_item_update", PostData::class.java)
            .observe(activity, Observer {
                // This reads the holder's current item from the map, which shadows the captured
                // item. A holder rebound to another post then matches events against the post it
                // now shows.
                val item = boundItems.getValue(holder)
                // Every holder registers one observer on the activity's lifecycle at its first
                // bind; only the one whose item's id matches reacts, replacing its list entry with
                // the posted PostData.
                if (it != null) {
                    if (it.id == item.id) {
                        val index = adapter.items.indexOf(item)
                        if (index < 0) return@Observer
                        (adapter.items as MutableList<Any>)[index] = it
                        // Keeps the map pointing at the replacement, so later events and indexOf
                        // lookups find the new list entry rather than the old object.
                        boundItems[holder] = it
                        adapter.notifyItemChanged(index)
                    }
                }
            })
        // Like the update observer, this one reacts only for a matching id. It removes that entry
        // and refreshes the rows after it, in the same way as the delete action in the menu.
        if (firstBind) LiveEventBus
            .get("notify_zone_item_remove", PostData::class.java)
            .observe(activity, Observer {
                val item = boundItems.getValue(holder)
                if (it != null) {
                    if (it.id == item.id) {
                        val pos = adapter.items.indexOf(item)
                        if (pos < 0) return@Observer
                        val currentListSize =adapter.items.size
                        (adapter.items as MutableList<Any>).removeAt(pos)
                        adapter.notifyItemRemoved(pos)
                        adapter.notifyItemRangeChanged(pos, currentListSize - pos)
                    }
                }
            })
    }

    // Starts the given activity, putting each pair's value as an extra by its runtime type.
    private fun Context.startActivityWithExtras(target: Class<*>, vararg pairs: Pair<String, Any?>) {
        // The type checks are not exclusive. A value that matches several of them, such as a
        // String (both CharSequence and Serializable), is put once per match under the same key,
        // and the last put wins. A null value matches no check and adds no extra.
        val intent = Intent(this, target)
        for (pair in pairs) {
            val second = pair.second
            if (second is Int) {
                intent.putExtra(pair.first, second)
            }
            if (second is Double) {
                intent.putExtra(pair.first, second)
            }
            if (second is Float) {
                intent.putExtra(pair.first, second)
            }
            if (second is CharSequence) {
                intent.putExtra(pair.first, second)
            }
            if (second is Boolean) {
                intent.putExtra(pair.first, second)
            }
            if (second is Serializable) {
                intent.putExtra(pair.first, second)
            }
        }
        // Started from whatever Context the clicked view holds. In this binder that is the view's
        // context inside the given activity.
        startActivity(intent)
    }
}
