/*
 * Binds a user card in a two-column grid. It hides the height/weight line when both values are
 * empty, sizes the avatar as a square, toggles likes through ZJRequestInterface.lickOrCancel and
 * opens the profile on tap. The like count changes both from this card's own requests and from
 * "notify_like_status" events, and each change updates the item and rebinds it at once. boundItems
 * lets the single observer registered for each holder follow whatever item the holder is later
 * rebound to.
 */
package com.zalbetix.zj.adapter.zj

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemHomeChildBinding
import com.zalbetix.zj.extensionfunc.dp2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.model.zj.UserLikeChange
import com.zalbetix.zj.network.ZJRequestInterface

class HomeChildItemVB(val lifecycleOwner: LifecycleOwner) :
    ItemBindingViewBinder<HomeUserInfo, ItemHomeChildBinding>(R.layout.item_home_child) {
    /**
     * put replaces the entry on each rebind, and its null return on the first bind is what limits
     * observers to one per holder.
     */
    private val boundItems = HashMap<BindingHolder<*>, HomeUserInfo>()
    override fun onBind(holder: BindingHolder<out ItemHomeChildBinding>, item: HomeUserInfo) {
        holder.binding.tvHeightWeight.visibility =
            if (TextUtils.isEmpty(item.height) && TextUtils.isEmpty(item.weight))
                View.GONE else View.VISIBLE

        // Half of the screen width, less a 16dp margin on each side and an 8dp gap. For example,
        // 1080px at 3x density gives (1080 - 96 - 24) / 2 = 480px.
        var width = (ScreenUtils.getScreenWidth(holder.binding.ivAvatar.context) - dp2px(16F) * 2 - dp2px(8F)) / 2F
        holder.binding.ivAvatar.layoutParams.width = width.toInt()
        holder.binding.ivAvatar.layoutParams.height = width.toInt()
        holder.binding.ivAvatar.requestLayout()

        holder.binding.ivLikeStatus.setOnClickListener {
            ZJRequestInterface.lickOrCancel(holder.itemView.context, item.id.toString()) { isLike: Int ->
                if (item.isLike != isLike) {
                    item.isLike = isLike
                    // Runs only when the returned state differs from the item's, so a repeated
                    // result is not counted twice; 1 adds one, 0 removes one.
                    when (isLike) {
                        0 -> item.coverLikeCount = item.coverLikeCount - 1
                        1 -> item.coverLikeCount = item.coverLikeCount + 1
                    }
                    holder.binding.item = item
                    holder.binding.executePendingBindings()
                }
            }
        }
        holder.itemView.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.id)
        }
        // Keeps the count in step with like changes posted elsewhere. The item is matched by
        // comparing item.id as a string with userId. One observer per holder, added at its first
        // bind, acts on the item that the holder shows now.
        if (boundItems.put(holder, item) == null) LiveEventBus.get("notify_like_status", UserLikeChange::class.java)
            .observe(lifecycleOwner, Observer {
                // Reads the holder's current item rather than the one captured at the first bind.
                val item = boundItems.getValue(holder)
                // Holders that have no adapter position are skipped.
                if (holder.adapterPosition != RecyclerView.NO_POSITION && item.id.toString() == it.userId) {
                    when (it.isLiked) {
                        0 -> item.coverLikeCount = item.coverLikeCount - 1
                        1 -> item.coverLikeCount = item.coverLikeCount + 1
                    }
                    holder.binding.item = item
                    holder.binding.executePendingBindings()
                }
            })
    }

}
