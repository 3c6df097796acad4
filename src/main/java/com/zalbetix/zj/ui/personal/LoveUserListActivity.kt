/*
 * Shows a paged list of users who liked a given user, or of the current user when no USER_ID extra
 * is passed. RecyclerViewActivity asks loadData for each page, which is wrapped into PageData, and
 * initAdapter binds each HomeUserInfo row through MyLoveListVB. On the user's own list, opening
 * the screen marks all follow notifications read, and the row callback marks that single follow
 * read. Both requests run as coroutines in lifecycleScope and send failures to showRequestError.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.MyLoveListVB
import com.zalbetix.zj.base.RecyclerViewActivity
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.decoration.InsetDivider
import io.reactivex.Observable
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

class LoveUserListActivity: RecyclerViewActivity() {
    override fun providerTitle(): String {
        // An empty userId means the list belongs to the signed-in user, so the title switches on
        // isMy.
        return if (isMy()) "喜欢我" else "喜欢Ta"
    }

    companion object{
        const val USER_ID = "USER_ID"
    }

    /**
     * Read lazily from the launching intent; a missing intent or extra yields an empty string,
     * which isMy treats as the own list.
     */
    private val userId by lazy {
        intent?.getStringExtra(USER_ID) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        providerRecyclerView().addItemDecoration(
                InsetDivider(
                        dividerHeight = 0.5.dip2px(),
                        dividerColor = getColorV2(R.color.white, 0.2f),
                        insetLeft = 16f.dip2px(),
                        insetRight = 16f.dip2px()
                )
        )
        if(isMy()) {
            // lifecycleScope cancels this request when the activity is destroyed; it tells the
            // server that all followmeType notifications are read.
            lifecycleScope.launch {
                try {
                    HttpManager.zjApiService.markAllRead(
                            ZJRequestInterface.toRequestBody(mapOf("notificationType" to "followmeType"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    showRequestError(e)
                }
            }
        }
    }

    override fun loadData(page: Int): Observable<PageData> {
        // Page size is fixed at 20 and the page number sent is mCurrentPage from the base class.
        return ZJRequestInterface.beFollowMeList(userId, mCurrentPage.toString(),"20")
            .compose(checkResponse())
            .map {
                PageData().also { pd ->
                    if (it.data.isNotEmpty()) {
                        pd.dataList.addAll(it.data)
                    } else {
                        // An empty page leaves dataList empty and records the current page as
                        // totalPageCount, so page 3 coming back empty sets it to 3.
                        pd.totalPageCount = mCurrentPage
                    }

                }
            }
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(HomeUserInfo::class.java,
                MyLoveListVB (false){
                    // Only the own list marks an entry read, sending the callback argument's id.
                    if(isMy()) {
                        lifecycleScope.launch {
                            try {
                                val response = HttpManager.zjApiService.markReadFollow(
                                        ZJRequestInterface.toRequestBody(mapOf("id" to it.id))
                                )
                                handleZJResponse(response)
                                // handleZJResponse runs first; a response still flagged
                                // unsuccessful shows the server's message as a toast.
                                if (!response.isStatusSuccess) {
                                    HLApplication.instance.showToast(response.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showRequestError(e)
                            }
                        }
                    }
                }
        )
    }

    // Toasts request failures, only when running on the main thread
    private fun showRequestError(e: Exception) {
        // Toasts are shown only on the main looper; off it, or for exceptions other than
        // ZJException and HttpException, the error is only printed.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (e is ZJException) {
                Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
            } else if (e is HttpException) {
                Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isMy(): Boolean{
        return TextUtils.isEmpty(userId)
    }

}
