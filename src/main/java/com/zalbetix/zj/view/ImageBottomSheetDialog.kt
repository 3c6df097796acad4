/*
 * Shows a bottom sheet that offers to take a photo or pick one from the gallery, and opens it only
 * after the camera and storage permission groups are granted at runtime. Each constructor records
 * whether the picker activity is launched from a Fragment or from an Activity, which decides whose
 * onActivityResult receives the result. Each constructor then calls init() to build the sheet
 * once. show() asks for the permissions and opens the sheet, or shows a toast if they are denied.
 */
package com.zalbetix.zj.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import online.fenvavel.framework.PhotoUtils

@SuppressLint("InflateParams")
class ImageBottomSheetDialog {
    private val context: Activity

    // 由Fragment创建时，用它来启动页面
    private val fragment: Fragment?
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var requestCode = 0

    constructor(fragment: Fragment, requestCode: Int = 0) {
        this.fragment = fragment
        // The fragment must already be attached to an activity at this point, otherwise the
        // non-null assertion throws.
        this.context = fragment.activity!!
        this.requestCode = requestCode
        init()
    }

    constructor(context: Activity, requestCode: Int = 0) {
        this.context = context
        this.fragment = null
        this.requestCode = requestCode
        init()
    }

    companion object {
        const val CAMERA_REQUEST = 11
        const val CHOOSE_REQUEST = 12
    }

    /**
     * Both constructors call this, so the lateinit dialog is assigned before show() or any click
     * handler can use it.
     */
    fun init() {
        bottomSheetDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picture, null, false)
        // 拍照
        view.findViewById<TextView>(R.id.btn_capture).setOnClickListener {
            // The sheet is dismissed before the camera or gallery screen is launched, so it is not
            // left open behind it.
            bottomSheetDialog.dismiss()
            // A request code of 0 means the caller gave none, so the camera result uses 11. Any
            // other value is used as is, for example 5 gives 5 for both buttons.
            val requestCode = if (requestCode == 0) CAMERA_REQUEST else requestCode
            if (fragment != null) {
                // Starting through the fragment sends the result to the fragment's
                // onActivityResult instead of the activity's.
                fragment.startActivityForResult(PhotoUtils.buildCameraIntent(), requestCode)
            } else {
                context.startActivityForResult(PhotoUtils.buildCameraIntent(), requestCode)
            }
        }
        // 从相册选择
        view.findViewById<TextView>(R.id.btn_gallery).setOnClickListener {
            bottomSheetDialog.dismiss()
            val requestCode = if (requestCode == 0) CHOOSE_REQUEST else requestCode
            if (fragment != null) {
                fragment.startActivityForResult(PhotoUtils.buildPhotoPickerIntent(), requestCode)
            } else {
                context.startActivityForResult(PhotoUtils.buildPhotoPickerIntent(), requestCode)
            }
        }
        // 取消
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(view)
    }

    /**
     * Nothing is shown until the permission callback runs, so the sheet opens asynchronously or
     * not at all.
     */
    fun show() {
        AndPermission
                .with(context)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .onGranted(Action {
                    bottomSheetDialog.show()
                })
                .onDenied(Action {
                    context.showToast(R.string.toast_no_camera_permission)
                })
                .start()
    }
}
