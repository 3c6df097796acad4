/*
 * Holds picker settings: by default up to nine selections, with the camera button shown and
 * compression on.
 */
package com.zalbetix.zj.utils.photopicker

class PhotoPickerOptions(
    val maxSelectNum: Int = 9,//最大的选择数量
    val showCamera: Boolean = true,//是否显示相机按钮
    val isCompress: Boolean = true,
    val isOpenCamera: Boolean = false,
    val isCrop: Boolean = false,
)
