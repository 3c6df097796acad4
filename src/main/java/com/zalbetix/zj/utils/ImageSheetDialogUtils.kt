/*
 * Shows a bottom sheet with a camera action and an album action, and passes the first picked image
 * string to block. The sheet and its listener are built once in init, and show only displays it.
 * Both actions ask the picker for one uncompressed image.
 */
package com.zalbetix.zj.utils

import android.app.Activity
import com.zalbetix.zj.utils.photopicker.PhotoPickerOptions
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy
import com.zalbetix.zj.view.BottomActionDialog

class ImageSheetDialogUtils constructor(activity:Activity,val block:(String) -> Unit){

    private var dialog: BottomActionDialog

    init {
        dialog = BottomActionDialog(
            activity,
            mutableListOf("拍照", "从手机相册选择"),
            listOf(1)
        )
        dialog.setOnActionClickListener(object : BottomActionDialog.OnActionClickListener {
            override fun onActionClick(position: Int) {
                // Position 0 opens the camera (isOpenCamera) and position 1 opens the album. Any
                // other position does nothing.
                when(position){
                    0 ->{
                        PhotoPickerProxy.show(activity,
                            options = PhotoPickerOptions(1,isOpenCamera = true,isCompress = false)) {
                            // An empty result, such as a cancelled picker, never reaches block.
                            if (it.isNotEmpty()){
                                block(it[0])
                            }
                        }
                    }
                    1 ->{
                        PhotoPickerProxy.show(activity,
                            options = PhotoPickerOptions(1,isCompress = false)) {
                            // Only the first entry is passed on, which matches the count of 1
                            // requested in the options.
                            if (it.isNotEmpty()){
                                block(it[0])
                            }
                        }
                    }
                }
            }

        })
    }

    fun show(){
        dialog.show()
    }
}
