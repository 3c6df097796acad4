/*
 * Binds the rows of a user blacklist. Tapping the row opens that user's profile. Tapping the
 * cancel label starts a coroutine that sends the user's id to blackListAddOrCancel and then calls
 * IMManager.deleteBlackList. The same tap does not wait for that coroutine: it removes the row
 * from the adapter's list and posts true on the "notify_black_list" event. Failures are printed
 * and, on the main thread, shown as a toast.
 */
package com.zalbetix.zj.adapter.zj

import androidx.lifecycle.LifecycleCoroutineScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemUserLikeBlackListBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException
import android.os.Looper
import android.widget.Toast

class BlackListVB(internal val lifecycleScope: LifecycleCoroutineScope) : ItemBindingViewBinder<HomeUserInfo, ItemUserLikeBlackListBinding>(R.layout.item_user_like_black_list) {
    override fun onBind(holder: BindingHolder<out ItemUserLikeBlackListBinding>, item: HomeUserInfo) {
        holder.binding.tvCancelFollow.text = "取消\n拉黑"
        holder.binding.constraintLayout.setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(holder.itemView.context, item.customerUserId)
        }
        holder.binding.tvCancelFollow.setOnAvoidMultipleClickListener {
            // launch returns at once, so the row is removed and the event posted even if the
            // request later fails.
            lifecycleScope.launch {
                try {
                    val body = ZJRequestInterface.toRequestBody(mapOf("blackUserId" to item.customerUserId.toString()))
                    HttpManager.zjApiService.blackListAddOrCancel(body)
                    // Reached only when the server call did not throw.
                    IMManager.deleteBlackList(item.customerUserId.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A ZJException shows its own message and an HttpException shows a fixed text;
                    // any other exception is only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
                            Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // If the list is not mutable, the row stays on screen but the event is still posted.
            if (adapter.items is MutableList<*>) {
                (adapter.items as MutableList<Any>).removeAt(holder.layoutPosition)
                adapter.notifyItemRemoved(holder.layoutPosition)
            }
            LiveEventBus.get<Any>("notify_black_list").post(true)
        }
    }
}
