/*
 * Shows a paged list of LikeMeInfo entries for either the viewer's own account or another user,
 * chosen by whether a USER_ID extra was passed. The base RecyclerViewActivity drives paging
 * through loadData and requestData, reading mCurrentPage, which this class also resets. When the
 * list is the viewer's own, onCreate first sends a mark-all-read request. Any like-status event on
 * the bus restarts paging from page 1. Each item is bound by one of two view binders, picked by
 * its type.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.adapter.zj.LikeMeActivityVB
import com.zalbetix.zj.adapter.zj.LikeMeListVB
import com.zalbetix.zj.base.RecyclerViewActivity
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.LikeMeInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider

import io.reactivex.Observable

import kotlinx.coroutines.launch

import online.fenvavel.framework.network.ZJException

import retrofit2.HttpException

class LikeMeListActivity : RecyclerViewActivity() {

    /**
     * Falls back to an empty string when the extra or intent is missing, and isMy treats that
     * empty value as the viewer's own list.
     */
    private val userId: String by lazy { this.intent?.getStringExtra(USER_ID) ?: "" }

    override fun providerTitle(): String = if (isMy()) "赞了我" else "赞了Ta"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds a 0.5dp divider in white at 0.2 alpha, inset 16dp on each side.
        providerRecyclerView().addItemDecoration(InsetDivider(0, dip2px(0.5), getColorV2(R.color.white, 0.2f), dip2px(16.0f), dip2px(16.0f), 1, null))
        if (isMy()) {
            // Viewing one's own list marks all like notifications as read
            lifecycleScope.launch {
                try {
                    val request = mapOf("notificationType" to "likemeType")
                    val body = ZJRequestInterface.toRequestBody(request)
                    HttpManager.zjApiService.markAllRead(body)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // A toast is shown only when the catch runs on the main looper. Any exception
                    // other than ZJException or HttpException is only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        when (e) {
                            is ZJException -> {
                                Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                            }
                            is HttpException -> {
                                Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
        // This observer is bound to this activity's lifecycle. Every event resets to the first
        // page and reloads, whatever the event's video is.
        LiveEventBus.get("notify_video_like_status", VideoInfoV2::class.java)
            .observe(this) {
                mCurrentPage = 1
                requestData()
            }
    }

    override fun loadData(page: Int): Observable<PageData> {
        // Requests pages of 20 using mCurrentPage rather than the page argument.
        return ZJRequestInterface.likeMeList(userId, mCurrentPage.toString(), "20")
            .compose(checkResponse())
            .map { it ->
                PageData().apply {
                    if (it.data.isNotEmpty()) {
                        dataList.addAll(it.data)
                    } else {
                        // An empty page sets totalPageCount to the current page, marking it as the
                        // end. For example, an empty page 3 sets the total to 3.
                        totalPageCount = mCurrentPage
                    }
                }
            }
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(LikeMeInfo::class.java)
            .to(LikeMeListVB(this), LikeMeActivityVB(this))
            .withKotlinClassLinker { _, data ->
                return@withKotlinClassLinker if (data.type != 3) {
                    LikeMeListVB::class
                } else {
                    LikeMeActivityVB::class
                }
            }
    }

    private fun isMy(): Boolean {
        return TextUtils.isEmpty(userId)
    }
    companion object {
        const val USER_ID = "USER_ID"
    }
}
