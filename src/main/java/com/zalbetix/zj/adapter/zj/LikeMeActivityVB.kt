/*
 * Binds a list row for someone liking the user's activity, filling the text and cover image from
 * the item's plazaInfo. Tapping the row starts a request on the owner's lifecycle scope to mark
 * the like as read, then opens ActivityDetailActivity without waiting for that request. Tapping
 * the avatar opens the liker's profile. onBind and an event bus observer share a map from holder
 * to its current item, so a post update reaches whichever item a recycled holder shows at that
 * time.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Intent
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemLikeMeActivityBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.LikeMeInfo
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.zone.ActivityDetailActivity
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.imageloader.loadIV
import java.io.Serializable
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LikeMeActivityVB(val lifecycleOwner: LifecycleOwner) :
    ItemBindingViewBinder<LikeMeInfo, ItemLikeMeActivityBinding>(
        R.layout.item_like_me_activity
    ) {
    /**
     * Each holder maps to the item it last bound; every bind overwrites the value, so recycled
     * holders always point at their current item.
     */
    private val boundItems = HashMap<BindingHolder<*>, LikeMeInfo>()

    override fun onBind(holder: BindingHolder<out ItemLikeMeActivityBinding>, item: LikeMeInfo) {
        holder.binding.apply {
            tvLikeStatus.text = "赞了你的活动"
            // Example: "a,b" becomes "想象中的你：a b"; an empty string splits into one empty part and
            // leaves just the prefix.
            includeContent.desiredObjectView.text = item.plazaInfo.desiredObjectDisplay.split(",")
                .joinToString(
                    separator = " ",
                    prefix = "想象中的你："
                )
            if (item.plazaInfo.imageUrls.isNotEmpty()) {
                // Only the first of the "|"-separated URLs is loaded, so "x|y" shows x.
                includeContent.ivAvatar.loadIV(item.plazaInfo.imageUrls.split("|").first())
            }
            holder.itemView.setOnAvoidMultipleClickListener {
                // The coroutine is tied to lifecycleOwner, so it is cancelled with that owner
                // rather than with the row.
                this@LikeMeActivityVB.lifecycleOwner.lifecycleScope.launch {
                    try {
                        val params = mapOf("id" to item.id, "type" to item.type)
                        val response = HttpManager.zjApiService.markReadLikeList(ZJRequestInterface.toRequestBody(params))
                        handleZJResponse(response)
                        // A non-success status shows the server's message as a toast.
                        if (!response.isStatusSuccess()) {
                            showToast(HLApplication.getInstance(), response.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Toasts are shown only when the catch runs on the main thread; other
                        // exception types are printed and nothing else.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (e is ZJException) {
                                Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                    .show()
                            } else if (e is HttpException) {
                                Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
                val context = it.context
                // A String would match both the CharSequence and Serializable checks below; those
                // are independent ifs, so the later put overwrites the same key.
                val pairs = arrayOf<Pair<String, Any?>>("ITEM_POST_DATA" to item.plazaInfo)
                val intent = Intent(context, ActivityDetailActivity::class.java)
                // Copy each extra with the putExtra overload matching its runtime type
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
                // This runs right after the launch, so navigation does not depend on the mark-read
                // result.
                context.startActivity(intent)
            }
            civUser.setOnAvoidMultipleClickListener {
                // The id comes from the item captured at this bind; a rebind replaces the
                // listener.
                ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.customerUserInfo.id)
            }
            // One observer per holder, added at its first bind.
            if (boundItems.put(holder, item) == null) LiveEventBus.get("notify_zone_item_update", PostData::class.java).observe(
                this@LikeMeActivityVB.lifecycleOwner
            ) {
                // This shadows the onBind item on purpose: the lambda outlives this bind, so it
                // must look up the holder's current item.
                val item = boundItems.getValue(holder)
                // Swaps the updated post into the item that this holder shows now, matched by
                // plazaInfo id, so later clicks pass the new data.
                if (it != null && it.id == item.plazaInfo.id) {
                    item.plazaInfo = it
                }
            }
        }
    }
}
