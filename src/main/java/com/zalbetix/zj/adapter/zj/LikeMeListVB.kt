/*
 * Binds one row of a list of like notifications, where the LikeMeInfo type picks the status text,
 * whether the preview block is shown and which image it loads. A row click launches a request that
 * marks the like as read, then opens the screen for the liked item without waiting for that
 * request. The avatar click opens the liker's profile. The holder-to-item map is shared between
 * onBind and one event-bus observer per holder, so a post update posted elsewhere replaces the
 * PostData that later clicks pass on.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemLikeMeListBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.LikeMeInfo
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.CommentDetailActivity
import com.zalbetix.zj.ui.personal.UserVideoDetailActivity
import com.zalbetix.zj.ui.zone.FootMarkDetailActivity
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.imageloader.loadIV
import retrofit2.HttpException
import java.io.Serializable

/**
 * The lifecycleOwner supplies the scope for the mark-read coroutines and the lifecycle for the
 * event-bus observers.
 */
class LikeMeListVB(val lifecycleOwner: LifecycleOwner) :
    ItemBindingViewBinder<LikeMeInfo, ItemLikeMeListBinding>(R.layout.item_like_me_list) {

    /**
     * Holds the item each holder shows now: every rebind overwrites the entry, and the observer
     * reads it from here instead of keeping the item from its first bind.
     */
    private val boundItems = HashMap<BindingHolder<*>, LikeMeInfo>()

    override fun onBind(holder: BindingHolder<out ItemLikeMeListBinding>, item: LikeMeInfo) {
        holder.binding.includeContent.apply {
            // Type 1, a cover like, hides the preview block, and every other type value shows it.
            constraintLayout.isVisible = item.type != 1
        }
        when (item.type) {
            1 -> {
                holder.binding.tvLikeStatus.text = "赞了你的封面"
            }

            2 -> {
                holder.binding.tvLikeStatus.text = "赞了你的视频"
                holder.binding.includeContent.apply {
                    ivAvatar.loadIV(item.videoInfo.coverUrl)
                }
            }
            4 -> {
                // imageUrls joins several URLs with "|", and only the first is previewed, so
                // "a.jpg|b.jpg" loads "a.jpg"; when it is empty, no image is loaded in this bind.
                if (!TextUtils.isEmpty(item.plazaInfo.imageUrls)) {
                    val imageUrlList = item.plazaInfo.imageUrls.split("|")
                    holder.binding.includeContent.apply {
                        ivAvatar.loadIV(imageUrlList.first())
                    }
                }
                holder.binding.tvLikeStatus.text = "赞了你的足迹"
            }
            5 -> {
                if (!TextUtils.isEmpty(item.plazaInfo.imageUrls)) {
                    val imageUrlList = item.plazaInfo.imageUrls.split("|")
                    holder.binding.includeContent.apply {
                        ivAvatar.loadIV(imageUrlList.first())
                    }
                }
                holder.binding.tvLikeStatus.text = "赞了你的评论"
            }
        }
        holder.itemView.setOnAvoidMultipleClickListener {
            // launch returns at the request's first suspension, so the navigation below starts at
            // once, whatever the mark-read result turns out to be.
            lifecycleOwner.lifecycleScope.launch {
                try {
                    val params = mutableMapOf<String,Any>()
                    params["id"] = item.id
                    params["type"] = item.type
                    val responseData = HttpManager.zjApiService.markReadLikeList(ZJRequestInterface.toRequestBody(params))
                    handleZJResponse(responseData)
                    // A failure status from the server is shown as a toast with the server's
                    // message, after navigation has already begun.
                    if (!responseData.isStatusSuccess()){
                        HLApplication.getInstance().showToast(responseData.message)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // Toasts can only be shown from the main thread
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // Only ZJException and HttpException produce a toast; any other exception
                        // is only printed.
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
                            Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Each extra key must match the key the target activity reads; type 5 passes the
            // comment, the post and the liker together.
            when (item.type) {
                1 -> {
                    ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context,item.customerUserInfo.id)
                }
                2 -> {
                    startActivityWithParams<UserVideoDetailActivity>(
                        holder.itemView.context, "VIDEO_INFO" to item.videoInfo
                    )
                }
                4 -> {
                    startActivityWithParams<FootMarkDetailActivity>(
                        holder.itemView.context, "ITEM_POST_DATA" to item.plazaInfo
                    )
                }
                5 -> {
                    startActivityWithParams<CommentDetailActivity>(
                        holder.itemView.context, "comment_info" to item.commentUserInfo,"post_data_info" to item.plazaInfo,
                        "user_info" to item.customerUserInfo
                    )
                }
            }
        }
        holder.binding.civUser.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context,item.customerUserInfo.id)
        }
        // When a post is edited elsewhere, the row holding the same post id gets the new PostData,
        // so later clicks open the updated post.
        // One observer per holder, added at its first bind, acts on the item that the holder shows now.
        if (boundItems.put(holder, item) == null) LiveEventBus.get("notify_zone_item_update", PostData::class.java)
            .observe(lifecycleOwner, Observer {
                // getValue finds the holder here because the put above ran before this observer
                // was registered.
                val item = boundItems.getValue(holder)
                it?.let { postData ->
                    if (postData.id == item.plazaInfo.id) {
                        // This replaces the post on the same LikeMeInfo object that the click
                        // lambda holds, so the next click on a type 4 or 5 row passes the new
                        // post.
                        item.plazaInfo = postData
                    }
                }
            })
    }

    // Starts activity T, putting every supported value type of the pairs into the intent extras
    private inline fun <reified T> startActivityWithParams(context: Context, vararg params: Pair<String, Any?>) {
        // T::class.java needs a reified T, which is why the function is inline.
        val intent = Intent(context, T::class.java)
        // The checks are separate ifs, so a value of several kinds, such as a String (both
        // CharSequence and Serializable), is put more than once under the same key and the last
        // put stays; a null value matches no check and is left out.
        for (pair in params) {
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
}
