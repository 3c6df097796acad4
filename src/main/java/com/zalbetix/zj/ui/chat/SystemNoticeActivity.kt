/*
 * Shows system notifications as a paged list on a RecyclerViewActivity. On creation it adds an
 * inset divider and sends a one-shot request that marks all "systemType" notifications as read;
 * failures there only produce toasts. loadData answers each page request by wrapping a coroutine
 * network call in an RxJava Observable, which either emits one PageData and completes or ends with
 * an error. initAdapter binds NotificationInfo items to SystemNoticeVB, and providerTitle supplies
 * the screen title.
 */
package com.zalbetix.zj.ui.chat

import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.SystemNoticeVB
import com.zalbetix.zj.base.RecyclerViewActivity
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.NotificationInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.decoration.InsetDivider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

class SystemNoticeActivity : RecyclerViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The divider is half a dip tall and is inset 16 dip from both the left and right edges,
        // so it does not span the full row width.
        providerRecyclerView().addItemDecoration(
            InsetDivider(
                dividerHeight = dip2px(0.5),
                dividerColor = getColorV2(R.color.white, 0.2f),
                insetLeft = dip2px(16f),
                insetRight = dip2px(16f),
            )
        )

        //全部标记已读
        lifecycleScope.launch {
            // The mark-read call runs in lifecycleScope alongside the list load and does not
            // affect it. Any exception is caught here, so a failed request never crashes the
            // screen.
            try {
                val requestBody = ZJRequestInterface.toRequestBody(
                    mapOf(
                        "notificationType" to "systemType"
                    )
                )
                HttpManager.zjApiService.markAllRead(requestBody)?.run {
                    handleZJResponse(this)
                    // On success the data expression is evaluated and then discarded. On a failed
                    // status the server message is shown as a toast.
                    if (isStatusSuccess()) {
                        data
                    } else {
                        HLApplication.getInstance().showToast(message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts appear only when the code is on the main thread. A ZJException shows its
                // own msg, an HttpException shows a fixed retry message, and any other exception
                // is only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException)
                        Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                            .show()
                    else if (e is HttpException)
                        Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }
    }

    override fun loadData(page: Int): Observable<PageData> {
        return Observable.create(object : ObservableOnSubscribe<PageData> {
            override fun subscribe(emitter: ObservableEmitter<PageData>) {
                // Runs in lifecycleScope, so the request is cancelled with the activity. Each
                // subscription gets at most one onNext; a null list or a throw ends it with an
                // error.
                lifecycleScope.launch {
                    try {
                        val requestBody = ZJRequestInterface.toRequestBody(
                            mapOf(
                                "pageNum" to mCurrentPage,
                                "pageSize" to 20
                            )
                        )
                        val list: List<NotificationInfo>? =
                            HttpManager.zjApiService.notificationList(requestBody)?.run {
                                handleZJResponse(this)
                                if (isStatusSuccess()) {
                                    data
                                } else {
                                    HLApplication.getInstance().showToast(message)
                                    // A failed status yields null, so the toast is shown and the
                                    // load ends as failed.
                                    null
                                }
                            }
                        // A null list comes from either a null response or a failed status. In
                        // that case nothing is emitted here, and the finally block ends the load
                        // with an error.
                        list?.let {
                            val newData = PageData()
                            // An empty reply records the current page as the total page count. For
                            // example, an empty result for page 3 sets totalPageCount to 3 and
                            // leaves dataList empty.
                            if (it.isNotEmpty()) {
                                newData.dataList.addAll(it)
                            } else {
                                newData.totalPageCount = mCurrentPage
                            }
                            emitter.onNext(newData)
                            emitter.onComplete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This uses the same toast rules as the mark-read call. The error is still
                        // delivered to the subscriber through the finally block.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (e is ZJException)
                                Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                    .show()
                            else if (e is HttpException)
                                Toast.makeText(HLApplication.getInstance(), "服务器开小差了，请重试", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } finally {
                        // Ends a load that emitted nothing as failed; after onComplete it does nothing.
                        emitter.tryOnError(Exception("notification list not loaded"))
                    }
                }

            }
        })
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // Every NotificationInfo item in the list is rendered by SystemNoticeVB, which receives
        // this activity.
        multiTypeAdapter.register(NotificationInfo::class.java, SystemNoticeVB(this))
    }

    override fun providerTitle(): String {
        return "系统通知"
    }

}
