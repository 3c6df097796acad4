/*
 * Binds a video tile: it sizes the thumbnail to one third of the usable width at 1.33 times that
 * height, shows a delete icon only when userId equals "MY_PROFILE_VIDEO", and opens
 * UserVideoDetailActivity on tap. boundItems records which item each holder currently shows. That
 * lets bus observers, registered once per holder on its first bind, update the current item when
 * follow, like or share events arrive. The observers are tied to lifecycleOwner rather than to the
 * holder.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemUserVideoListBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.ui.personal.UserVideoDetailActivity
import java.io.Serializable

class UserVideoListVB constructor(
    val userId: String,
    val lifecycleOwner: LifecycleOwner,
    val deleteBlock: (VideoInfoV2) -> Unit
) :
    ItemBindingViewBinder<VideoInfoV2, ItemUserVideoListBinding>(R.layout.item_user_video_list) {

    /**
     * Holds one entry per holder bound so far; rebinding replaces the value, and nothing here
     * removes an entry.
     */
    private val boundItems = HashMap<BindingHolder<*>, VideoInfoV2>()

    override fun onBind(holder: BindingHolder<out ItemUserVideoListBinding>, item: VideoInfoV2) {
        // put returns the previous item, so null means this holder has never been bound and its
        // observers are not yet registered. Registering again on every rebind would stack
        // duplicate observers on the same holder.
        val firstBind = boundItems.put(holder, item) == null

        holder.binding.ivDelete.visibility = when (userId) {
            "MY_PROFILE_VIDEO" -> View.VISIBLE
            else -> View.GONE
        }

        // These observers are registered at the holder's first bind, act on the item that it shows
        // now, and live as long as lifecycleOwner.
        if (firstBind) LiveEventBus.get("notify_follow_user_status", Int::class.java)
            .observe(lifecycleOwner, Observer<Int> {
                // Every holder applies the follow status to the item it shows, without comparing
                // any id, then rebinds so the view reflects it at once.
                val item = boundItems.getValue(holder)
                item.isFollowing = it

                holder.binding.item = item
                holder.binding.executePendingBindings()
            })

        if (firstBind) LiveEventBus.get("notify_video_like_status", VideoInfoV2::class.java)
            .observe(lifecycleOwner, Observer<VideoInfoV2> {
                val item = boundItems.getValue(holder)
                // Only the holder showing the same videoId copies the like fields; the binding is
                // not refreshed here.
                if (it.videoId == item.videoId){
                    item.isLiked = it.isLiked
                    item.likeCount = it.likeCount
                }
            })

        (holder.binding.ivVideo.layoutParams as FrameLayout.LayoutParams).let { params ->

           (ScreenUtils.getScreenWidth(holder.itemView.context)
                    -
                    dip2px(16f) * 2
                    -
                    dip2px(8f) * 2).div(3f).run {

                    params.width = this.toInt()
                    params.height = (this * 1.33f).toInt()

                    holder.binding.ivVideo.layoutParams = params
                }
        }


        holder.binding.ivDelete.setOnAvoidMultipleClickListener {
            deleteBlock(item)
        }
        holder.itemView.setOnAvoidMultipleClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, UserVideoDetailActivity::class.java)
            // Each if is checked on its own, so a value matching several types is put more than
            // once under the same key. A String, for example, is both a CharSequence and
            // Serializable. A value matching none of the types adds no extra.
            arrayOf<Pair<String, Any?>>("VIDEO_INFO" to item).forEach { pair ->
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
            context.startActivity(intent)
        }

        if (firstBind) LiveEventBus.get("notify_video_share_to_status", VideoInfoV2::class.java)
            .observe(lifecycleOwner, Observer<VideoInfoV2> {
                val item = boundItems.getValue(holder)
                // Only the holder showing the same videoId takes the new shareTo value.
                if (it.videoId == item.videoId) {
                    item.shareTo = it.shareTo
                }
            })
    }
}
