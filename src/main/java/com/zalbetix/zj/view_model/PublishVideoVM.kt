/*
 * Holds the state of a video-publish form (location, self-only visibility, message, local video
 * and thumbnail paths) in LiveData and turns it into a publish request. startLocation asks for
 * location permission, opens a POI picker and writes the chosen place back into the location
 * fields. publishVideo uploads the files through VideoPublish, builds a request body from the
 * returned URLs and the form fields, and posts it. On success it broadcasts a list-refresh event
 * and finishes the screen. A loading dialog covers the work and is hidden on each outcome.
 */
package com.zalbetix.zj.view_model

import android.content.Intent
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.startForResult
import com.zalbetix.zj.model.zj.POILocation
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.zone.publish.POILocationActivity
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.video.VideoPublish

import kotlinx.coroutines.launch

import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM

import retrofit2.HttpException

class PublishVideoVM : ZJVM() {

    /**
     * 是否选择了位置
     */
    val locationSelected = MutableLiveData(false)

    /**
     * 位置信息
     */
    val locationInfo = MutableLiveData("")

    /**
     * 仅自己可见是否选中
     */
    val visibleMySelfSelected = MutableLiveData(false)

    /**
     * 想说的内容
     */
    var sendMessage = MutableLiveData("")

    /**
     * 视频路径
     */
    val videoLocalPath = MutableLiveData<String>()

    /**
     * 视频缩略图路径
     */
    val videoThumbnailPath = MutableLiveData<String>()

    /**
     * Location fields change only through the picker's result callback, so nothing is updated when
     * permission is denied.
     */
    fun startLocation(activity: AppCompatActivity) {
        AndPermission.with(activity)
            .runtime()
            .permission(
                Permission.Group.LOCATION
            )
            .onGranted {
                activity
                    .startForResult(Intent(activity, POILocationActivity::class.java))
                    .subscribe {
                        // The picker returns its choice as a serializable extra under the key
                        // "data".
                        val poiLocation = it.intent?.getSerializableExtra("data") as POILocation
                        // isPOI decides whether a real place counts as selected, while
                        // locationName is shown either way.
                        locationSelected.value = poiLocation.isPOI
                        locationInfo.value = poiLocation.locationName
                    }
                    .addToOwner(activity)
            }
            .onDenied {
                activity.showToast(activity.getString(R.string.open_location_authority))
            }
            .start()
    }

    /**
     * Reads the form LiveData at call time, so the fields must be set before this is called.
     */
    fun publishVideo() {
        startForContext {
            viewModelScope.launch {
                try {
                    // The dialog is shown inside the try, so the catch block can hide it when the
                    // upload or request throws.
                    LoadingDialog.show(this@startForContext)
                    // Upload comes first because the request needs the URLs and id it returns.
                    val videoPublishBean = VideoPublish.publishVideo(
                        this@startForContext,
                        videoLocalPath.value,
                        videoThumbnailPath.value
                    )
                    // The fixed label string is sent as an empty location rather than as a place
                    // name.
                    val locationTempInfo = if (locationInfo.value == "不显示位置") {
                        ""
                    } else {
                        locationInfo.value
                    }
                    // shareTo is "1" when self-only is selected, otherwise "2", and a null message
                    // is sent as an empty string.
                    val paramsTemp = ZJRequestInterface.toRequestBody(
                        mapOf(
                            "videoUrl" to videoPublishBean.videoURL,
                            "videoId" to videoPublishBean.videoId,
                            "coverUrl" to videoPublishBean.coverURL,
                            "location" to locationTempInfo,
                            "shareTo" to if (visibleMySelfSelected.value == true) "1" else "2",
                            "saySomething" to (sendMessage.value ?: "")
                        )
                    )

                    val response = HttpManager.zjApiService.publishVideo(paramsTemp)
                    response.handleZJResponse()
                    // handleZJResponse runs first, and the status check then picks between success
                    // and showing the server message.
                    if (response.isStatusSuccess()) {
                        LoadingDialog.hide()
                        // Listeners on "notify_video_list" receive true so they can reload their
                        // video lists.
                        LiveEventBus.get<Any>("notify_video_list").post(true)
                        this@startForContext.showToast("发布成功")
                        this@startForContext.finish()
                    } else {
                        HLApplication.getInstance().showToast(response.message)
                        LoadingDialog.hide()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    // Toasts appear only on the main thread. Only ZJException (its own msg) and
                    // HttpException (a fixed retry message) show one. Any other exception is only
                    // printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                .show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.getInstance(), "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
