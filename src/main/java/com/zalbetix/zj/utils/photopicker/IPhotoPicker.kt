/*
 * Defines the contract for picking and previewing images, with each entry point overloaded to
 * start from an Activity or a Fragment. A pick hands its result to the block callback as a list of
 * strings, and cached files are cleared separately through deleteAllCacheDirFile.
 */
package com.zalbetix.zj.utils.photopicker

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

interface IPhotoPicker {

    fun show(
        activity: Activity,
        requestCode: Int,
        defaultSelection: List<String>? = null,
        options: PhotoPickerOptions = PhotoPickerOptions(),
        block: (List<String>) -> Unit
    )

    fun show(
        fragment: Fragment,
        requestCode: Int,
        defaultSelection: List<String>? = null,
        options: PhotoPickerOptions = PhotoPickerOptions(),
        block: (List<String>) -> Unit
    )

    fun showPreView(
        activity: Activity,
        isDownload: Boolean = false,
        position: Int = 0,
        selection: List<String>? = null
    )

    fun showPreView(
        fragment: Fragment,
        isDownload: Boolean = false,
        position: Int = 0,
        selection: List<String>? = null
    )

    fun deleteAllCacheDirFile(context: Context)
}
