/*
 * Builds a screen for reporting a user, who is passed in as the "UserInfo" intent extra. The
 * person picks report categories by toggling six labels, attaches photos through a picker into a
 * three-column grid, and may add a description. Submitting uploads the photos on the IO
 * dispatcher, then sends the returned URLs, the category texts and the description in an Rx
 * request, with a loading dialog shown meanwhile. Every category or photo change reruns
 * checkPostStatus, so the toolbar command is enabled only while at least one category and one
 * photo are present. The isSubmitting flag blocks repeat taps until a failure clears it.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.common.PhotoPickerAdapter
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.photopicker.PhotoPickerOptions
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_report_v2.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.view.ToolbarLayout
import retrofit2.HttpException

class ReportActivityV2 : BaseActivity(R.layout.activity_report_v2), PhotoPickerAdapter.OnPickerListener, PhotoPickerAdapter.onDeletePhotoListener {

    private lateinit var photoPickerAdapter: PhotoPickerAdapter
    private lateinit var userInfo: ZJUserInfo
    /**
     * Each key and value is the same label text, so the submitted list follows HashMap iteration
     * order rather than click order.
     */
    private val reportTypeMap = HashMap<String, String>()
    /**
     * Set on the first tap and cleared only when the upload or the request fails; on success the
     * activity finishes instead.
     */
    private var isSubmitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecycleView()
        toolbarLayout.setOnBackClickListener { onBackPressed() }
        toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                if (isSubmitting) return
                isSubmitting = true
                lifecycleScope.launch {
                    try {
                        // If the upload throws, control jumps straight to the catch block, so no
                        // report request is sent and no loading dialog appears.
                        val uploadUrlList = withContext(Dispatchers.IO) {
                            CosClient.getInstance(this@ReportActivityV2).uploadPhotosV2(photoPickerAdapter.getImageUrlList())
                        }
                        val fromUserId = userInfo.id
                        val reportTypeList = reportTypeMap.values.toList()
                        // A null description becomes an empty string, so the request always gets a
                        // non-null text.
                        val desc = report_desc.text?.toString() ?: ""
                        ZJRequestInterface.reportSubmit(fromUserId, reportTypeList, uploadUrlList, desc)
                                .compose(checkResponse())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe {
                                    // The dialog is shown when the subscription starts, and each
                                    // of onNext and onError hides it.
                                    LoadingDialog.show(this@ReportActivityV2)
                                }
                                .subscribe(object : BasicObserver<BaseResponse>(this@ReportActivityV2) {
                                    override fun onNext(response: BaseResponse) {
                                        super.onNext(response)
                                        LoadingDialog.hide()
                                        this@ReportActivityV2.showToast(response.message)
                                        // Closing the screen after success is why isSubmitting is
                                        // not reset on this path.
                                        finish()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        LoadingDialog.hide()
                                        // Clearing the flag lets the person tap the command again
                                        // to retry.
                                        isSubmitting = false
                                    }
                                })
                    } catch (e: Exception) {
                        isSubmitting = false
                        e.printStackTrace()
                        // Toasts appear only on the main looper: a ZJException shows its own msg,
                        // an HttpException shows a fixed retry message, and any other exception is
                        // only printed.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (e is ZJException) {
                                Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                            } else if (e is HttpException) {
                                Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        })

        report_type_1.setOnClickListener { onTypeClick(it) }
        report_type_2.setOnClickListener { onTypeClick(it) }
        report_type_3.setOnClickListener { onTypeClick(it) }
        report_type_4.setOnClickListener { onTypeClick(it) }
        report_type_5.setOnClickListener { onTypeClick(it) }
        report_type_6.setOnClickListener { onTypeClick(it) }

        // The non-null cast throws if the extra is missing, so callers must supply a ZJUserInfo
        // under this key.
        userInfo = intent.getSerializableExtra("UserInfo") as ZJUserInfo
        report_nick_name.text = "你将举报是${userInfo.nickName}"

        // Sets the command's starting enabled state and color before any category has been chosen.
        checkPostStatus()
    }

    /**
     * Toggles one category: the first tap on a label adds its text and selects it, and a second
     * tap removes the text and deselects it.
     */
    private fun onTypeClick(view: View) {
        val textView = view as TextView
        val content = textView.text.toString()
        if (!textView.isSelected) {
            reportTypeMap[content] = content
        } else {
            reportTypeMap.remove(content)
        }
        textView.isSelected = !textView.isSelected

        checkPostStatus()
    }

    private fun initRecycleView() {
        // The adapter holds at most 9 photos, the same limit used in the tip label and the picker
        // options.
        photoPickerAdapter = PhotoPickerAdapter(this, 9)
        rv_gallery?.layoutManager = GridLayoutManager(this, 3)
        rv_gallery?.adapter = photoPickerAdapter
        photoPickerAdapter.setOnPickerListener(this)
        photoPickerAdapter.setOnDeleteListener(this)
        // The tip is filled with the current photo count and the limit of 9.
        label_report_photos?.text = String.format(getString(R.string.report_picture_tip, photoPickerAdapter.getImageUrlList().size, 9))
    }

    override fun onPicker(position: Int) {
        // The current list is passed as the default selection, so the picker reopens with earlier
        // choices and its result replaces the adapter's data.
        PhotoPickerProxy.show(this, defaultSelection = photoPickerAdapter.getImageUrlList(), options = PhotoPickerOptions(9, false, true, false, false)) {
            photoPickerAdapter.setNewData(it)
            label_report_photos?.text = String.format(getString(R.string.report_picture_tip, photoPickerAdapter.getImageUrlList().size, 9))
            checkPostStatus()
        }
    }

    override fun onDeletePhoto(position: Int) {
        // The count is read again from the adapter so that the tip and the command state reflect
        // the remaining photos.
        label_report_photos?.text = String.format(getString(R.string.report_picture_tip, photoPickerAdapter.getImageUrlList().size, 9))
        checkPostStatus()
    }

    override fun onDestroy() {
        // Removes the picker's cached files for the photos still listed before the activity is
        // torn down.
        PhotoPickerProxy.deleteCacheFile(photoPickerAdapter.getImageUrlList())
        super.onDestroy()
    }

    private fun checkPostStatus() {
        // Both conditions must hold: two categories with zero photos, or one photo with no
        // category, leaves the command disabled.
        val enabled = reportTypeMap.isNotEmpty() && photoPickerAdapter.getImageUrlList().isNotEmpty()
        toolbarLayout?.commandText?.isEnabled = enabled
        // Enabled uses the accent color, and disabled uses white at 0.4 alpha.
        toolbarLayout?.commandText?.setTextColor(if (enabled) getColorV2(R.color.color_3BFFF7) else getColorV2(R.color.white, 0.4f))
    }

}
