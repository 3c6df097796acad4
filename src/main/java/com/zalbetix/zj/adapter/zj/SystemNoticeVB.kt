/*
 * Binds a system-notification row so that a click marks the notification read. The click launches
 * a mark-read request for the item's id in the owner's lifecycle scope, then at once flags the
 * item read and rebinds the row. The request runs in a coroutine, so the row changes locally
 * without waiting for the server. A failed request only logs and may show a toast; it never sets
 * isRead back.
 */
package com.zalbetix.zj.adapter.zj

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemSystemNotificationBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.NotificationInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

/**
 * The requests run in lifecycleOwner's lifecycleScope, so a request still pending is cancelled
 * when that lifecycle is destroyed.
 */
class SystemNoticeVB(val lifecycleOwner: LifecycleOwner) : ItemBindingViewBinder<NotificationInfo, ItemSystemNotificationBinding>(R.layout.item_system_notification) {
    override fun onBind(holder: BindingHolder<out ItemSystemNotificationBinding>, item: NotificationInfo) {
        holder.itemView.setOnAvoidMultipleClickListener {
            lifecycleOwner.lifecycleScope.launch {
                try {
                    // The body is a single-entry map, "notificationId" to item.id, which
                    // ZJRequestInterface.toRequestBody converts.
                    val reqParams = mutableMapOf<String, Any>()
                    reqParams["notificationId"] = item.id
                    val requestBody = ZJRequestInterface.toRequestBody(reqParams)
                    HttpManager.zjApiService.notificationMarkRead(requestBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Toasts are shown only when the catch runs on the main thread; lifecycleScope
                    // dispatches to Main by default, so this normally holds.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // Any exception other than ZJException or HttpException only gets its
                        // stack trace printed.
                        when (e) {
                            is ZJException -> {
                                Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT).show()
                            }

                            is HttpException -> {
                                Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            // This runs as soon as launch returns, before the request finishes, so the row shows
            // as read even if the request later fails.
            item.isRead = true
            holder.binding.item = item
            // Applies the rebind immediately instead of waiting for the next frame.
            holder.binding.executePendingBindings()
        }
    }
}
