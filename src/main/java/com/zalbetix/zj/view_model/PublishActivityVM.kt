/*
 * Holds the state of an activity-publishing form as LiveData fields, fills them from a draft saved
 * in settings, and updates them from pickers. initData should run first: it requests the
 * desired-object types from the server, builds the theme list and restores any draft stored under
 * "extra_draft_activity". The select methods open a picker or location screen through
 * startForContext and write the choice back into a field. publishActivity uploads the photos
 * through CosClient, posts the form, clears the draft and the photo cache, and finishes the
 * screen. saveDraft either writes the fields into the draft or deletes it, and the two check
 * methods decide whether the form is complete or worth saving.
 */
package com.zalbetix.zj.view_model

import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.permission.AndPermission
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.extensionfunc.startForResult
import com.zalbetix.zj.model.zj.ActivityDraftBean
import com.zalbetix.zj.model.zj.ActivityModel
import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData
import com.zalbetix.zj.model.zj.POILocation
import com.zalbetix.zj.model.zj.RegisteredDataSource
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.ui.zone.publish.POILocationActivity
import com.zalbetix.zj.utils.ActivityPublish
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.BottomActionDialog
import com.zalbetix.zj.view.CommonDateChooser
import com.zalbetix.zj.view.DateWheelPicker
import com.zalbetix.zj.view.ListChooser
import com.zalbetix.zj.view.MultipleSelectDialog

import io.itimetraveler.widget.picker.WheelPicker
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.getSettingString
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.setSettingString
import online.fenvavel.framework.vm.ZJVM

import retrofit2.HttpException

class PublishActivityVM : ZJVM() {

    /**
     * Theme choices built by ActivityPublish.createActivityModel; activityTheme is an index into
     * this list and publishActivity sends the chosen model's id.
     */
    val activityModels = MutableLiveData<List<ActivityModel>>()

    /**
     * Photo paths picked by the user; publishActivity uploads them, and the cached files are
     * deleted after a successful publish or when the draft is discarded.
     */
    val selectedPhotos = MutableLiveData<MutableList<String>>()

    val activityAddress = MutableLiveData<String>()

    /**
     * Display text for the chosen desired objects, or DEFAULT_OBJECT when the dialog returns
     * nothing; both check methods treat that text as unset.
     */
    val activityObject = MutableLiveData<String>()

    /**
     * Comma-joined values of the chosen desired objects, sent as "desiredObject", or an empty
     * string when null.
     */
    val activityObjectIds = MutableLiveData<String>()

    val activityDate = MutableLiveData<String>()

    /**
     * One of the dateStage labels, stored as text and appended after the date with a single space
     * when publishing.
     */
    val activityDateStage = MutableLiveData<String>()

    /**
     * The -1 default means no theme is chosen; both check methods rely on this value never being
     * null.
     */
    val activityTheme = MutableLiveData<Int>(-1)


    fun initData() {
        getRegisteredDataSource()
        activityModels.value = ActivityPublish.createActivityModel()
        // When parse finds no draft and returns null, every field keeps its default.
        var draftBean = ActivityDraftBean.parse(HLApplication.instance.getSettingString(key = "extra_draft_activity"))
        draftBean?.let {
            activityTheme.value = it.activityTheme
            activityAddress.value = it.activityAddress
            activityObject.value = it.activityObject
            activityObjectIds.value = it.activityObjectIds
            activityDate.value = it.activityDate
            activityDateStage.value = it.activityDateStage
            activityDateStage.value = it.activityDateStage
            selectedPhotos.value = it.selectedPhotos
        }
    }

    /**
     * Asks for both location permissions, then opens POILocationActivity and stores the returned
     * location name; on denial only a toast is shown and activityAddress is unchanged.
     */
    fun selectAddress() {
        startForContext { context ->
            AndPermission.with(context)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted {
                    Intent(context, POILocationActivity::class.java).also { intent ->
                        intent.putExtra("is_show_not_location", false)
                        // The result subscription is bound to the context's lifecycle through
                        // addToOwner.
                        context.startForResult(intent).subscribe(Consumer {
                            val location = it.intent?.getSerializableExtra("data") as POILocation
                            activityAddress.value = location.locationName
                        }).addToOwner(context)
                    }
                }
                .onDenied {
                    context.showToast(context.getString(R.string.open_location_authority))
                }.start()
        }

    }

    fun selectObject() {
        startForContext {
            // Built from desiredObjectTypes, which starts empty, so the dialog has no options
            // until getRegisteredDataSource has returned data.
            val list : MutableList<MultipleSelectData<EnumDataSource>> = ArrayList()
            desiredObjectTypes.value?.let {
                for (data in it) {
                    list.add(MultipleSelectData(data))
                }
            }
            MultipleSelectDialog(it, "期望对象", list, {
                // The label shows at most five descriptions; seven picks give five names followed
                // by ",...", and an empty pick gives DEFAULT_OBJECT.
                val desc = if (it.isNotEmpty()) it.joinToString(separator = ",", limit = 5, truncated = "...") { data -> data.data.description } else "选择期望对象"
                // The ids are not truncated, so every selected value is sent even when the label
                // is cut short.
                val value = it.joinToString(separator = ",") { data -> data.data.value }
                activityObject.value = desc
                activityObjectIds.value = value
            }).show()
        }
    }

    fun selectDate() {
        startForContext {
            CommonDateChooser(it, "日期", 0, 80).show(DateWheelPicker.OnDateChangedListener { view, year, monthOfYear, dayOfMonth ->
                val calendar: Calendar = Calendar.getInstance()
                // The picker's year, month and day are set on the current Calendar, and only the
                // date part is then formatted as zero-padded yyyy-MM-dd.
                calendar.set(year, monthOfYear, dayOfMonth)
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val value = format.format(calendar.time)
                activityDate.value = value
            })
        }
    }

    /**
     * Time-of-day labels offered by selectDateStage; the chosen label itself is stored, not its
     * position.
     */
    private val dateStage = mutableListOf("凌晨", "上午", "下午", "晚上", "通宵", "一整天", "多天")

    fun selectDateStage() {
        startForContext {
            ListChooser(it, dateStage).title("时段").show(WheelPicker.OnItemSelectedListener { picker, selectedItemPosition ->
                if (dateStage.size > selectedItemPosition[0])
                    activityDateStage.value = dateStage[selectedItemPosition[0]]
            })
        }
    }

    /**
     * Both choices finish the screen: the first writes the current fields into the draft, the
     * second deletes the draft and the cached photos.
     */
    fun saveDraft() {
        startForContext { context ->
            BottomActionDialog(context, mutableListOf("保存草稿", "不保存"), listOf(1))
                .setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
                    override fun onActionClick(position: Int) {
                        when (position) {
                            0 -> {
                                // The stored draft is loaded first so that any draft fields not
                                // assigned below keep their saved values; null fields are saved as
                                // -1, empty strings or an empty list.
                                var draftBean = ActivityDraftBean.parse(context.getSettingString(key = "extra_draft_activity"))
                                        ?: ActivityDraftBean()
                                draftBean.activityTheme = activityTheme.value ?: -1
                                draftBean.activityAddress = activityAddress.value ?: ""
                                draftBean.activityObject = activityObject.value ?: ""
                                draftBean.activityObjectIds = activityObjectIds.value ?: ""
                                draftBean.activityDate = activityDate.value ?: ""
                                draftBean.activityDateStage = activityDateStage.value ?: ""
                                draftBean.selectedPhotos = selectedPhotos.value ?: ArrayList()
                                // The draft is stored as the bean's toString output, which
                                // ActivityDraftBean.parse reads back in initData.
                                context.setSettingString(key = "extra_draft_activity", value = draftBean.toString())
                                context.finish()
                            }
                            1 -> {
                                // 删除本地缓存
                                PhotoPickerProxy.deleteCacheFile(selectedPhotos.value)
                                // Clearing the setting makes the next initData start with an empty
                                // form.
                                context.setSettingString(key = "extra_draft_activity", value = "")
                                context.finish()
                            }
                        }
                    }
                }).show()
        }
    }

    /**
     * Filled by getRegisteredDataSource and read by selectObject.
     */
    val desiredObjectTypes = MutableLiveData<MutableList<EnumDataSource>>(ArrayList())

    /**
     * The response replaces desiredObjectTypes only when its data is non-null, so a response with
     * no data leaves the list as it was.
     */
    private fun getRegisteredDataSource() {
        startForContext { activity ->
            ZJRequestInterface.getRegisteredDataSource(object : BasicObserver<BaseDataResponse<RegisteredDataSource>>(activity, true) {
                override fun onNext(t: BaseDataResponse<RegisteredDataSource>) {
                    super.onNext(t)
                    t.data?.let {
                        desiredObjectTypes.value = it.desiredObjectTypes.toMutableList()
                    }
                }
            })
        }
    }

    /**
     * Runs in viewModelScope, so the photo upload and the request finish before the draft is
     * cleared and the screen closes.
     */
    fun publishActivity() {
        startForContext { activity ->
            viewModelScope.launch {
                try {
                    LoadingDialog.show(activity)
                    logD(msg = "上传图片：" + Thread.currentThread().name)
                    // 上传cos
                    var cosList = CosClient.getInstance(activity)
                            .uploadPhotosV2(selectedPhotos.value
                                    ?: ArrayList())
                    // Uploaded URLs are joined with "|", so two photos become "u1|u2" and no
                    // photos give an empty string.
                    var formatCosUrls = cosList.joinToString("|")
                    logD(msg = "上传图片成功：$formatCosUrls")

                    // The topic is the id of the model at the activityTheme index.
                    val topic = activityModels.value!!
                        .get(activityTheme.value!!).id
                    val location = activityAddress.value
                    val desiredObject = activityObjectIds.value
                    // Date and time-of-day are joined by one space into the single dateTimeStr
                    // field.
                    val dateTimeStr = activityDate.value + " " + activityDateStage.value
                    logD(msg = "发布活动：" + Thread.currentThread().name)

                    // 发布活动
                    val map = mapOf<String, String?>(
                        "topic" to topic,
                        "location" to location,
                        "dateTimeStr" to dateTimeStr,
                        "desiredObject" to (desiredObject ?: ""),
                        "imageUrls" to formatCosUrls
                    )

                    val body = ZJRequestInterface.toRequestBody(map)

                    val response = HttpManager.zjApiService.publishActivityV2(body)
                    // The response is passed to handleZJResponse first; a status failure then
                    // shows the server message and returns, leaving the draft and cached photos in
                    // place.
                    handleZJResponse(response)
                    if (!response.isStatusSuccess()) {
                        HLApplication.instance.showToast(response.message)
                        response.message
                        LoadingDialog.hide()
                        return@launch
                    }
                    LoadingDialog.hide()
                    logD(msg = "发送活动成功：" + Thread.currentThread().name)

                    // Only the cache deletion runs on the IO dispatcher; the event post, toast and
                    // finish run back on the launching context.
                    withContext(Dispatchers.IO) {
                        logD(msg = "发送活动成功：IO线程删除本地的图片缓存:" + Thread.currentThread().name)
                        PhotoPickerProxy.deleteCacheFile(selectedPhotos.value)
                    }
                    // Posts true on the "notify_profile_zone_list" event so that its observers can
                    // react to the new activity.
                    LiveEventBus.get<Boolean>("notify_profile_zone_list").post(true)
                    activity.showToast("发布成功")
                    activity.setSettingString(key = "extra_draft_activity", value = "")
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
                            Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when theme, address, desired object, date and time-of-day are all set; photos are
     * not required.
     */
    fun checkUpdateData(): Boolean {
        if (activityTheme.value!! < 0) return false
        if (TextUtils.isEmpty(activityAddress.value)) return false
        if (TextUtils.isEmpty(activityObject.value) || TextUtils.equals(activityObject.value, DEFAULT_OBJECT)) return false
        if (TextUtils.isEmpty(activityDate.value)) return false
        if (TextUtils.isEmpty(activityDateStage.value)) return false
        return true
    }

    /**
     * True when any field differs from its initial state, including a non-empty photo list, so
     * even one filled field counts as worth saving.
     */
    fun checkIsSaveExtraDraft(): Boolean {
        if (activityTheme.value!! >= 0) return true
        if (!TextUtils.isEmpty(activityAddress.value)) return true
        if (!TextUtils.isEmpty(activityObject.value) && !TextUtils.equals(activityObject.value, DEFAULT_OBJECT)) return true
        if (!TextUtils.isEmpty(activityDate.value)) return true
        if (!TextUtils.isEmpty(activityDateStage.value)) return true
        if (selectedPhotos.value != null && selectedPhotos.value!!.size > 0) return true
        return false
    }

    companion object {
        /**
         * Same text as the label selectObject sets for an empty selection, so both check methods
         * treat it as unset.
         */
        const val DEFAULT_OBJECT = "选择期望对象"
    }
}
