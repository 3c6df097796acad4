/*
 * The view model backs a footprint-publishing screen, holding its location, visibility, photo and
 * message state as LiveData that is seeded from a draft stored in settings under
 * "extra_draft_foot_print". saveDraft either writes the current state back to that draft or clears
 * it, then finishes the activity. startLocation fills the location fields from a picker screen
 * once location permission is granted. publishFootprint uploads the selected photos, posts the
 * footprint with their URLs, then deletes the cached photo files, clears the draft and finishes.
 * The label "不显示位置" marks "no location" in the UI and is turned into an empty string in both the
 * draft and the request.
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
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.extensionfunc.startForResult
import com.zalbetix.zj.model.zj.FootprintDraftBean
import com.zalbetix.zj.model.zj.POILocation
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.zone.publish.POILocationActivity
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.BottomActionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.setSettingString
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class PublishFootprintVM : ZJVM() {


    /**
     * Set from a draft when its location is non-empty, or from the picker's isPOI flag, so a
     * picked place that is not a POI keeps its name while this stays false.
     */
    val locationSelected = MutableLiveData<Boolean>(false)

    val locationInfo = MutableLiveData<String>("")


    /**
     * Defaults to true, and only a draft's squareVisible value changes it here.
     */
    val squareSelected = MutableLiveData(true)

    val visibleMySelfSelected = MutableLiveData<Boolean>(false)


    /**
     * Has no initial value, so it stays null until a draft or other code sets it; saveDraft and
     * publishFootprint treat null as an empty list.
     */
    val selectedPhotos = MutableLiveData<List<String>>()

    var sendMessage = MutableLiveData<String>("")

    /**
     * Runs on each construction, so reopening the screen restores whatever draft was last saved.
     */
    init {
        squareSelected.value = true
        val footprintDraftBean =
            FootprintDraftBean.parse(HLApplication.getInstance().getSettingString(key = "extra_draft_foot_print"))
        if (footprintDraftBean == null) {
            locationSelected.value = false
            locationInfo.value = "不显示位置"
        }


        footprintDraftBean?.apply {
            // An empty saved location means the draft had none, so the marker label is shown
            // instead.
            if (this.locationInfo.isNotEmpty()) {
                this@PublishFootprintVM.locationInfo.value = this.locationInfo
                locationSelected.value = true
            } else {
                locationSelected.value = false
                this@PublishFootprintVM.locationInfo.value = "不显示位置"
            }


            sendMessage.value = this.sendTextMsg

            squareSelected.value = this.squareVisible

            visibleMySelfSelected.value = this.myselfVisible

            this@PublishFootprintVM.selectedPhotos.value = this.selectedPhotos
        }
    }

    /**
     * 保持草稿
     */
    fun saveDraft() {
        startForContext {
            BottomActionDialog(
                it,
                mutableListOf("保存草稿", "不保存"),
                listOf(1)
            ).setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                override fun onActionClick(position: Int) {
                    // Position 0 merges the current state into the stored draft, or into a new
                    // bean if none parses; position 1 deletes the cached photo files and
                    // overwrites the stored draft with an empty string. Both paths finish the
                    // activity.
                    if (position == 0) {
                        val footprintDraftBean =
                            FootprintDraftBean.parse(it.getSettingString(key = "extra_draft_foot_print"))
                                ?: FootprintDraftBean()

                        footprintDraftBean.myselfVisible = visibleMySelfSelected.value ?: false

                        footprintDraftBean.squareVisible = squareSelected.value ?: false

                        footprintDraftBean.selectedPhotos = selectedPhotos.value?.toMutableList() ?: mutableListOf()

                        // The marker label is stored as "", which init maps back to the label on
                        // the next load.
                        footprintDraftBean.locationInfo = if (locationInfo.value != "不显示位置") {
                            locationInfo.value!!
                        } else
                            ""

                        footprintDraftBean.sendTextMsg = sendMessage.value ?: ""

                        // The bean is saved as its toString() text, which FootprintDraftBean.parse
                        // reads back in init.
                        it.setSettingString(key = "extra_draft_foot_print", value = footprintDraftBean.toString())

                        it.finish()
                    } else if (position == 1) {
                        PhotoPickerProxy.deleteCacheFile(selectedPhotos.value)
                        it.setSettingString(key = "extra_draft_foot_print", value = "")
                        it.finish()
                    }
                }
            }).show()
        }
    }


    fun startLocation(activity: AppCompatActivity) {
        AndPermission.with(activity)
            .runtime()
            .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            .onGranted {
                activity.startForResult(
                    Intent(
                        activity,
                        POILocationActivity::class.java
                    )
                )
                    .subscribe {
                        // The picker activity returns the chosen place as a serializable
                        // POILocation in the "data" extra.
                        val poiLocation = it.intent?.getSerializableExtra("data") as POILocation
                        locationSelected.value = poiLocation.isPOI
                        locationInfo.value = poiLocation.locationName
                    }.addToOwner(activity)
            }.onDenied {
                // On denial only a toast is shown, and the location fields keep their values.
                activity.showToast(activity.getString(R.string.open_location_authority))
            }.start()
    }


    /**
     * 发布足迹的业务逻辑（上传图片后发布）
     */
    fun publishFootprint() {

        // viewModelScope launches on the main dispatcher, so the LiveData reads and the dialog
        // calls below run on the main thread between suspensions.
        startForContext { context ->
            viewModelScope.launch {
                try {
                    //显示Loading弹框
                    LoadingDialog.show(context)


                    logD(msg = "上传图片：${Thread.currentThread().name}")
                    val cosClient = CosClient.getInstance(context)

                    //上传图片得到图片链接
                    val photos = selectedPhotos.value ?: mutableListOf()

                    // The uploaded photo URLs are joined with "|"; for example, URLs a and b
                    // become "a|b", and an empty photo list gives "".
                    val uploadPhotos = cosClient.uploadPhotosV2(photos)

                    val photoURLs = uploadPhotos.joinToString("|")
                    logD(msg = "上传图片成功：${photoURLs}")

                    //可视范围
                    val myselfVisible = if (visibleMySelfSelected.value == true) "1" else "2"

                    // Turns the marker label into "" so that "no location" is sent as an empty
                    // location.
                    val locationInfo = if (this@PublishFootprintVM.locationInfo.value != "不显示位置") {
                        this@PublishFootprintVM.locationInfo.value
                    } else
                        ""


                    logD(msg = "上传动态：${Thread.currentThread().name}")
                    // shareTo is "1" when visible-to-myself is selected and "2" otherwise, and
                    // status is always 1.
                    val requestBody = ZJRequestInterface.toRequestBody(
                        mapOf(
                            "location" to locationInfo,
                            "shareTo" to myselfVisible,
                            "saySomething" to (sendMessage.value ?: ""),
                            "imageUrls" to photoURLs, "status" to 1
                        )
                    )

                    //发布用户足迹
                    val zjBaseBean =
                        HttpManager.zjApiService.publishFootprintV2(requestBody)
                    zjBaseBean.handleZJResponse()

                    // On a non-success status the server message is shown and the method returns
                    // early, leaving the draft, the cached photos and the screen in place so the
                    // user can retry.
                    if (!zjBaseBean.isStatusSuccess) {
                        HLApplication.getInstance().showToast(zjBaseBean.message)
                        LoadingDialog.hide()
                        return@launch
                    }


                    LoadingDialog.hide()
                    logD(msg = "上传动态成功：${Thread.currentThread().name}")

                    // File deletion runs on the IO dispatcher to keep disk work off the main
                    // thread, and only after a successful publish so that a failed attempt keeps
                    // the photos.
                    withContext(Dispatchers.IO) {
                        logD(msg = "上传动态成功：IO线程删除本地的图片缓存:${Thread.currentThread().name}")
                        PhotoPickerProxy.deleteCacheFile(selectedPhotos.value)
                    }


                    // Notifies observers of "notify_profile_zone_list" so the profile zone list
                    // can refresh with the new footprint.
                    LiveEventBus.get<Boolean>("notify_profile_zone_list").post(true)
                    context.showToast("发布成功")
                    //清空草稿
                    context.setSettingString(key = "extra_draft_foot_print", value = "")
                    //关闭页面
                    context.finish()
                } catch (e: Exception) {
                    // Any failure, whether from the upload, the request or the response handling,
                    // hides the loading dialog; the draft is not cleared and the activity stays
                    // open.
                    e.printStackTrace()
                    LoadingDialog.hide()
                    // Toasts are shown only on the main thread: a ZJException shows its own msg,
                    // an HttpException shows a generic retry message, and other exceptions are
                    // only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
                                .show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.getInstance(),
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        }

    }
}
