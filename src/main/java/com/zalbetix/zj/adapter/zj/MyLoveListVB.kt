/*
 * Binds one row of a swipeable user list: a row tap runs the caller's callback, then opens that
 * user's profile; the cancel-follow button sends the follow toggle request and removes the row.
 */
package com.zalbetix.zj.adapter.zj

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemUserLikeBlackListBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.ZJRequestInterface

class MyLoveListVB(
    val isEnableSwipe: Boolean = true,
    val block: (item: HomeUserInfo) -> Unit = { }
) : ItemBindingViewBinder<HomeUserInfo, ItemUserLikeBlackListBinding>(R.layout.item_user_like_black_list) {
    override fun onBind(holder: BindingHolder<out ItemUserLikeBlackListBinding>, item: HomeUserInfo) {
        holder.binding.swipeMenuLayout.setSwipeEnable(isEnableSwipe)
        holder.binding.constraintLayout.setOnAvoidMultipleClickListener {
            block(item)
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.customerUserId)
        }
        holder.binding.tvCancelFollow.setOnAvoidMultipleClickListener {
            ZJRequestInterface.addOrCancel(holder.itemView.context, item.customerUserId.toString())
            // With a read-only backing list the request is still sent, but no event is posted and
            // the row stays on screen.
            if (adapter.items is MutableList<*>) {
                LiveEventBus.get<Any>("notify_cancel_follow").post(true)
                (adapter.items as MutableList<Any>).removeAt(holder.layoutPosition)
                adapter.notifyItemRemoved(holder.layoutPosition)
            }
        }
    }
}
