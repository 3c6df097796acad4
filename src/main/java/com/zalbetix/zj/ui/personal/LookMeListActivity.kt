/*
 * Shows a paged list of the users who viewed the current user, built on RecyclerViewActivity's
 * list and paging hooks. onCreate adds row dividers and, in a coroutine, tells the server to mark
 * every visit notification read. loadData turns each lookMeList response into a PageData for the
 * base class. initAdapter binds HomeUserInfo rows, and each row's callback marks that single visit
 * read. Both coroutine requests print failures and show a toast only for ZJException or
 * HttpException.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.os.Looper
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

class LookMeListActivity :RecyclerViewActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The divider's first constructor parameter keeps its default value
        providerRecyclerView().addItemDecoration(InsetDivider(dividerHeight = dip2px(0.5), dividerColor = getColorV2(R.color.white,0.2f), insetLeft = dip2px(16f), insetRight = dip2px(16f)))

        // The request runs in lifecycleScope, so it is cancelled with the activity. Its return
        // value is ignored, so only failures reach the user.
        lifecycleScope.launch {
            try {
                val param = mapOf("notificationType" to "visitType")
                ZJRequestInterface.toRequestBody(param).let {
                    HttpManager.zjApiService.markAllRead(it)
                }
            } catch (e : Exception){
                e.printStackTrace()
                // Errors are only shown when running on the main thread
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    when (e) {
                        is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        is HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun providerTitle(): String = "看过我"

    /**
     * The page number sent comes from mCurrentPage, not the page argument. The page size is always
     * 20, sent as a string.
     */
    override fun loadData(page: Int): Observable<PageData> =
        ZJRequestInterface.lookMeList(mCurrentPage.toString(), 20.toString())
            .compose(checkResponse())
            .map {
                PageData().apply {
                    when {
                        // A non-empty page adds its rows and leaves totalPageCount untouched. For
                        // example, if page 3 comes back empty, totalPageCount becomes 3, which
                        // gives the base class its last page.
                        it.data.isNotEmpty() -> dataList.addAll(it.data)
                        else -> totalPageCount = mCurrentPage
                    }
                }
            }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // The lambda receives the bound HomeUserInfo and posts its id to markReadVisit. The false
        // flag is passed to MyLoveListVB as is.
        multiTypeAdapter.register(HomeUserInfo::class.java, MyLoveListVB(false){data ->
            val param = mapOf("id" to data.id)
            ZJRequestInterface.toRequestBody(param).let {
                lifecycleScope.launch {
                    try {
                        HttpManager.zjApiService.markReadVisit(it).let { response ->
                            response.handleZJResponse()
                            // handleZJResponse runs before the status is checked. A success status
                            // does nothing more, and any other status shows the server's message
                            // as a toast.
                            when{
                                response.isStatusSuccess ->{

                                }
                                else -> HLApplication.instance.showToast(response.message)
                            }
                        }
                    } catch (e: Exception){
                        // Failures here are handled the same way as the mark-all request in
                        // onCreate.
                        e.printStackTrace()
                        // Errors are only shown when running on the main thread
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            when (e) {
                                is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                                is HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        })
    }
}
