/*
 * Shows a user's photos in a three-column grid that loads 12 per page, and lets the owner add or
 * delete photos. When userId equals MY_PROFILE_PHOTO, the first page gets an upload cell in front
 * of the photos. That cell uploads a picked image to cloud storage and then publishes its URL. A
 * photo can be deleted in two ways: through a confirm dialog followed by an API call, or through
 * DeletePhotoActivity. Every successful add or delete sets mCurrentPage back to 1 and calls
 * requestData, so the grid reloads from the start.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.UserPhotoCameraVB
import com.zalbetix.zj.adapter.zj.UserPhotoListVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.extensionfunc.startForResult
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.zj.UserPhotoCamera
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.commondialog.CommonDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

class UserPhotoFragment : RecyclerViewFragment() {

    companion object {
        const val MY_PROFILE_PHOTO = "MY_PROFILE_PHOTO"
        const val USER_ID = "USER_ID"
    }

    /**
     * Falls back to an empty string when there are no arguments or no USER_ID entry; the value is
     * then used as-is in the photoList request.
     */
    val userId by lazy { arguments?.getString(USER_ID) ?: "" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        providerToolbar().visibility = View.GONE
        // Sets 16dp of horizontal padding on each side of the grid and no vertical padding.
        providerRecyclerView().setPadding(16f.dip2px(), 0, 16f.dip2px(), 0)
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 3)

    override fun providerTitle(): String = ""

    override fun loadData(page: Int): Observable<PageData> {
        // Reads the page number from mCurrentPage, not from the page parameter, and always asks
        // for a page size of "12".
        return ZJRequestInterface.photoList(userId, mCurrentPage.toString(), "12")
            .compose(checkResponse())
            .map {
                PageData().apply {
                    // The upload cell is added only on page 1 of the owner's own profile, so that
                    // page can hold the cell plus up to 12 photos.
                    if (mCurrentPage == 1 && userId == MY_PROFILE_PHOTO) dataList.add(UserPhotoCamera())
                    // An empty result marks the current page as the last one; for example, if page
                    // 3 comes back empty, totalPageCount becomes 3.
                    if (it.data.isNotEmpty()) dataList.addAll(it.data) else totalPageCount = mCurrentPage
                }
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(
            PhotoInfo::class.java,
            UserPhotoListVB(userId, {
                jumpDeletePhoto(it)
            }) { photoInfo ->
                CommonDialog(R.layout.dialog_get_contact_charge) { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "你确认删除么？"
                    view.findViewById<SuperButton>(R.id.sbt_left).text = "我再想想"
                    view.findViewById<SuperButton>(R.id.sbt_right).text = "确认删除"

                    view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                        dialog.dismiss()
                    }

                    view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                        // The dialog is dismissed before the delete request is sent, so a tap does
                        // not leave it open during the network call.
                        dialog.dismiss()
                        deletePhoto(photoInfo)
                    }
                }.show(childFragmentManager)
            }
        )
        multiTypeAdapter.register(UserPhotoCamera::class.java, UserPhotoCameraVB(this) {
            uploadPhoto(it)
        })
    }

    private fun deletePhoto(photoInfo: PhotoInfo) {
        ZJRequestInterface.deletePhoto(photoInfo.id, object :
            BasicObserver<BaseResponse>(requireContext(), true) {
            override fun onNext(t: BaseResponse) {
                super.onNext(t)
                // After a successful delete, paging resets to 1 so the reload replaces the list
                // from the start instead of appending.
                mCurrentPage = 1
                requestData()
            }
        })
    }

    private fun jumpDeletePhoto(photoInfo: PhotoInfo) {
        val intent = Intent(requireContext(), DeletePhotoActivity::class.java).apply {
            putExtra("PHOTO_ID", photoInfo.id)
            putExtra("PHOTO_URL", photoInfo.photoUrl)
        }
        (requireActivity() as AppCompatActivity).startForResult(intent).subscribe {
            if (it.intent?.getBooleanExtra("IS_SUCCESS", false) == true) {
                mCurrentPage = 1
                requestData()
            }
        }.addToOwner(this)
    }

    /**
     * Runs these steps in order: show the loading dialog, upload the file to get a URL, publish
     * that URL, then check the response status. The loading dialog is hidden on every path,
     * including after an exception.
     */
    private fun uploadPhoto(picturePath: String) {
        lifecycleScope.launch {
            try {
                LoadingDialog.show(requireActivity())
                val photoUrl =
                    CosClient.getInstance(requireContext()).uploadFile(picturePath)
                val body = HttpManager.zjApiService.publishPhoto(
                    ZJRequestInterface.toRequestBody(
                        hashMapOf(
                            "photoUrl" to photoUrl,
                        )
                    )
                )
                handleZJResponse(body)
                if (body.isStatusSuccess) {
                    // The cached local file is deleted on the IO dispatcher, and only after a
                    // successful publish, so a failed publish keeps the file.
                    withContext(Dispatchers.IO) {
                        // 清空本地选择及拍摄的图片
                        PhotoPickerProxy.deleteCacheFile(mutableListOf(picturePath))
                    }
                    mCurrentPage = 1
                    requestData()
                    LoadingDialog.hide()
                } else {
                    // A non-success status shows the server's message and does not reload the
                    // list.
                    HLApplication.instance.showToast(body.message)
                    LoadingDialog.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LoadingDialog.hide()
                // Toasts are shown only when this code runs on the main looper. ZJException shows
                // its own message and HttpException shows a fixed retry message. Any other
                // exception is only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(
                            HLApplication.instance, e.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (e is HttpException) {
                        Toast.makeText(
                            HLApplication.instance, "服务器开小差了，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    }
}
