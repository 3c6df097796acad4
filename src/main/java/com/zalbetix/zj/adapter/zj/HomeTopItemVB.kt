/*
 * Binds one home-screen top user card: it sizes the avatar to the screen, badges the first three
 * positions and opens the user's profile on click. The like button sends a request and updates the
 * item's like state and count from the status the callback returns. The same count also follows
 * "notify_like_status" events from LiveEventBus. One observer per holder serves every bind, and
 * `boundItems` maps each holder to the item it currently shows.
 */
package com.zalbetix.zj.adapter.zj

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemHomeTopChildBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.network.ZJRequestInterface

/**
 * The observers are registered with `lifecycleOwner`, so they live as long as that owner and not
 * as long as a single bind.
 */
class HomeTopItemVB(val lifecycleOwner: LifecycleOwner)
    : ItemBindingViewBinder<HomeUserInfo, ItemHomeTopChildBinding>(R.layout.item_home_top_child) {

    /**
     * Each bind updates this map before any observer reads it, so `getValue` in the observer
     * always finds the holder.
     */
    private val boundItems = HashMap<BindingHolder<*>, HomeUserInfo>()

    override fun onBind(
        holder: BindingHolder<out ItemHomeTopChildBinding>,
        item: HomeUserInfo
    ) {

        //头像宽高设为屏幕宽度的27.4%
        holder.binding.ivAvatar.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).width = (ScreenUtil.getScreenWidth(holder.itemView.context) * 0.274f).toInt()
            (this as ConstraintLayout.LayoutParams).height = width
        }.let {
            // Setting `layoutParams` back makes the view take the changed width and height. For
            // example, a 1080 px screen gives 1080 × 0.274 = 295.92, so the avatar is 295 × 295
            // px.
            holder.binding.ivAvatar.layoutParams = it
        }

        holder.binding.ivTopTag.apply {
            // Only layout positions 0, 1 and 2 get a rank badge; every other row hides the badge.
            visibility = when (holder.layoutPosition) {
                0 -> {
                    setImageResource(R.drawable.ic_home_top_1)
                    View.VISIBLE
                }
                1 -> {
                    setImageResource(R.drawable.ic_home_top_2)
                    View.VISIBLE
                }
                2 -> {
                    setImageResource(R.drawable.ic_home_top_3)
                    View.VISIBLE
                }
                else -> View.GONE
            }
        }

        // 点赞事件
        holder.binding.ivLikeStatus.setOnClickListener {
            // The callback gets the new like status. Nothing changes when it equals `isLike`. A
            // status of 0 subtracts one from the count and 1 adds one; any other value updates
            // `isLike` but leaves the count as it is.
            ZJRequestInterface.lickOrCancel(holder.itemView.context, item.id.toString()) { likeStatus ->

                if (item.isLike != likeStatus) {
                    item.isLike = likeStatus

                    when (likeStatus) {
                        0 -> {
                            item.coverLikeCount = item.coverLikeCount!! - 1
                        }
                        1 -> {
                            item.coverLikeCount = item.coverLikeCount!! + 1
                        }

                    }
                    // Reassigning the item and running pending bindings redraws the count in this
                    // frame.
                    holder.binding.item = item
                    holder.binding.executePendingBindings()
                }

            }
        }

        // 查看资料
        holder.itemView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.id)
        }


        // 监听全局点赞
        // One observer per holder, added at its first bind, acts on the item that the holder shows now.
        if (boundItems.put(holder, item) == null) LiveEventBus.get("notify_like_status", UserLikeChange::class.java)
            .observe(
                lifecycleOwner, Observer {
                    // The observer reads the item from the map rather than capturing it, so after
                    // a rebind it changes the new item.
                    val item = boundItems.getValue(holder)
                    // Events are ignored while the holder is not attached to an adapter position,
                    // and also when the event's `userId` does not match this item's id as a
                    // string.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION && item.id.toString() == it.userId) {
                        when (it.isLiked) {
                            0 -> {
                                item.coverLikeCount = item.coverLikeCount!! - 1
                            }
                            1 -> {
                                item.coverLikeCount = item.coverLikeCount!! + 1
                            }

                        }
                        holder.binding.item = item
                        holder.binding.executePendingBindings()
                    }
                }
            )
    }
}
