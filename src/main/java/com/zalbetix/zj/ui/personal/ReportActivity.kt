/*
 * Lets the user file a report against the user passed in the "UserInfo" intent extra. Tapping
 * category labels adds them to or removes them from reportTypeMap. The screenshot comes back
 * through onActivityResult, where Glide loads it into report_photo_1 and the Base64 text is stored
 * in photoData. The toolbar command button checks that both exist before calling
 * RequestInterface.reportSubmit, and the screen closes only when the response reports success.
 */
package com.zalbetix.zj.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.ImageBottomSheetDialog

import kotlinx.android.synthetic.main.activity_report.*

import online.fenvavel.framework.PhotoUtils
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.toBase64
import online.fenvavel.framework.view.ToolbarLayout

class ReportActivity :
    BaseActivity(R.layout.activity_report) {

    /**
     * Assigned at the end of onCreate. The cast throws if the extra is missing or is not a
     * UserInfo.
     */
    private lateinit var userInfo: UserInfo

    /**
     * Key and value are both the label text of a selected category view, so the values sent are
     * exactly the labels that are currently selected.
     */
    private val reportTypeMap = hashMapOf<String, String>()

    /**
     * Base64 of the most recently loaded image. Each new load replaces it, and while it stays
     * empty the submit button is blocked.
     */
    private var photoData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                // The category check runs before the screenshot check, so with neither set the
                // user sees only the category toast.
                if (reportTypeMap.size == 0) {
                    showToast("请选择违规性质")
                    return
                }
                if (photoData.isEmpty()) {
                    showToast("上传证据截图")
                    return
                }
                // Sends the reported user's id, the selected labels, a one-item photo list and the
                // description, which becomes empty when the text is null.
                RequestInterface.reportSubmit(userInfo.id,
                    reportTypeMap.values.toList(),
                    listOf(photoData),
                    report_desc.text?.toString() ?: "",
                    object : HLBasicObserver<BaseResponse>(this@ReportActivity, true) {
                        override fun doNext(t: BaseResponse) {
                            super.doNext(t)
                            // The server message is shown in every case, but only a successful
                            // status closes the screen, so after a failure the user can edit the
                            // report and resend it.
                            showToast(t.message)
                            if (t.isStatusSuccess()) {
                                finish()
                            }
                        }
                    })
            }
        })

        report_type_1.setOnClickListener(::onTypeClick)
        report_type_2.setOnClickListener(::onTypeClick)
        report_type_3.setOnClickListener(::onTypeClick)
        report_type_4.setOnClickListener(::onTypeClick)
        report_type_5.setOnClickListener(::onTypeClick)
        report_type_6.setOnClickListener(::onTypeClick)
        report_photo_1.setOnClickListener { ImageBottomSheetDialog(this).show() }

        userInfo = intent.getSerializableExtra("UserInfo") as UserInfo
        report_nick_name.text = "你将举报是${userInfo.nickName}"
    }

    /**
     * The selected state is read before it is flipped. Tapping label "A" once puts {A} in the map
     * and tapping it again leaves {}.
     */
    private fun onTypeClick(view: View) {
        val target = view as TextView
        val content = target.text.toString()
        if (!target.isSelected) {
            reportTypeMap[content] = content
        } else {
            reportTypeMap.remove(content)
        }
        target.isSelected = !target.isSelected
    }

    /**
     * Any OK result is handled, whatever its requestCode. The image is the returned data URI or,
     * when there is none, the URI of PhotoUtils.tmpFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        LoadingDialog.show(this, "正在处理...")
        Glide.with(report_photo_1)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(data?.data ?: Uri.fromFile(PhotoUtils.tmpFile))
            .into(object : BitmapImageViewTarget(report_photo_1) {
                override fun setResource(resource: Bitmap?) {
                    super.setResource(resource)
                    LoadingDialog.hide()
                    resource?.let {
                        photoData = it.toBase64()
                    }
                }

                // Glide sends drawables here rather than bitmaps. This path also hides the dialog
                // and encodes the drawable when it is non-null.
                override fun setDrawable(drawable: Drawable?) {
                    super.setDrawable(drawable)
                    LoadingDialog.hide()
                    drawable?.let {
                        photoData = it.toBase64()
                    }
                }
            })
    }

}
