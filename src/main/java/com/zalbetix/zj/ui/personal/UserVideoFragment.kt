/*
 * Shows a user's videos in a three-column grid, loaded 12 per page from the videoList request.
 * When userId equals MY_PROFILE_VIDEO, the first page is prefixed with a UserPhotoCamera entry.
 * That entry asks for camera and storage permissions and then opens the video recorder. Tapping
 * delete on a video item shows a confirm dialog, which calls deleteVideo. A successful delete
 * resets mCurrentPage to 1 and calls requestData, and any "notify_video_list" event on
 * LiveEventBus does the same.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.drakeet.multitype.MultiTypeAdapter
import com.halingoo.halingooapp.video.MyVideoRecordActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.zj.UserVideoCameraVB
import com.zalbetix.zj.adapter.zj.UserVideoListVB
import com.zalbetix.zj.base.RecyclerViewFragment
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.PageData
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.UserPhotoCamera
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import com.zalbetix.zj.view.commondialog.CommonDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver

class UserVideoFragment : RecyclerViewFragment() {

    companion object {
        const val USER_ID = "USER_ID"
        const val MY_PROFILE_VIDEO = "MY_PROFILE_VIDEO"
    }

    /**
     * Read once from the USER_ID argument, with an empty string when it is absent. The value
     * MY_PROFILE_VIDEO is what turns on the recording entry.
     */
    val userId: String by lazy { arguments?.getString(USER_ID) ?: "" }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is hidden, so the empty title from providerTitle is never shown.
        providerToolbar().visibility = View.GONE
        providerRecyclerView().setPadding(dip2px(16f), 0, dip2px(16f), 0)
        // The observer is tied to this fragment's lifecycle. Any event, whatever its payload,
        // reloads the list from the first page.
        LiveEventBus.get<Any>("notify_video_list").observe(this, Observer {
            mCurrentPage = 1
            requestData()
        })
    }

    override fun loadData(page: Int): Observable<PageData> =
        ZJRequestInterface.videoList(
            userId,
            mCurrentPage.toString(),
            "12"
        )
            .compose(checkResponse())
            .map {
                PageData().apply {
                    // On the own profile the first page starts with the recording entry
                    if (mCurrentPage == 1 && userId == MY_PROFILE_VIDEO) {
                        dataList.add(UserPhotoCamera())
                    }
                    if (it.data.isNotEmpty()) {
                        dataList.addAll(it.data)
                    } else {
                        // An empty page sets totalPageCount to the current page, marking it as the
                        // last.
                        totalPageCount = mCurrentPage
                    }
                }
            }.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun initAdapter(multiTypeAdapter: MultiTypeAdapter) {
        // The lambda receives the video whose delete action was tapped and asks for confirmation
        // before anything is removed.
        multiTypeAdapter.register(VideoInfoV2::class.java,
            UserVideoListVB(
                userId,
                this
            ) { videoInfo ->
                val deleteCommonDialog = CommonDialog(R.layout.dialog_get_contact_charge) { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "你确认删除么？"
                    view.findViewById<SuperButton>(R.id.sbt_left)
                        .text = "我再想想"
                    view.findViewById<SuperButton>(R.id.sbt_right)
                        .text = "确认删除"
                    // The left button only closes the dialog, leaving the video in place.
                    view.findViewById<SuperButton>(R.id.sbt_left)
                        .setOnAvoidMultipleClickListener {
                            dialog.dismiss()
                        }
                    view.findViewById<SuperButton>(R.id.sbt_right)
                        .setOnAvoidMultipleClickListener {
                            // The dialog is closed first, then the delete request is sent.
                            dialog.dismiss()
                            deleteVideo(videoInfo)
                        }
                }
                deleteCommonDialog.show(childFragmentManager)
            }
        )
        multiTypeAdapter.register(UserPhotoCamera::class.java,
            UserVideoCameraVB(this) {
                // The recorder starts only if both permission groups are granted; otherwise only a
                // toast is shown.
                AndPermission.with(requireContext())
                    .runtime()
                    .permission(
                        Permission.Group.CAMERA,
                        Permission.Group.STORAGE
                    )
                    .onGranted {
                        val intent = Intent(requireContext(), MyVideoRecordActivity::class.java)
                        intent.putExtra("record_config_aspect_ratio", 0)
                        intent.putExtra("record_config_recommend_quality", 2)
                        requireContext().startActivity(intent)
                    }
                    .onDenied {
                        showToast(
                            requireContext(),
                            "禁止权限会导致功能不能照常使用"
                        )
                    }
                    .start()
            }
        )
    }

    fun deleteVideo(videoInfo: VideoInfoV2) {
        ZJRequestInterface.deleteVideo(listOf(videoInfo.id), object :
            BasicObserver<BaseResponse>(
                requireContext(),
                true
            ) {
            // After super.onNext, the list reloads from page 1 so that the deleted video is
            // dropped from the grid.
            override fun onNext(t: BaseResponse) {
                super.onNext(t)
                mCurrentPage = 1
                requestData()
            }
        })
    }

    override fun providerTitle(): String = ""
}
