/*
 * Gates image picking and previewing behind runtime permissions, then hands each call to one
 * lazily created IPhotoPicker. Picking needs both the camera and storage groups, while previewing
 * needs only storage. When the permissions are already held, the delegate runs at once. Otherwise
 * AndPermission requests them, and the delegate runs only from the granted callback, while a
 * denial shows a toast. Network preview and file deletion skip the permission check entirely.
 */
package com.zalbetix.zj.utils.photopicker

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission.Group
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import com.zalbetix.zj.view.photogalley.GalleryActivity

import java.io.File

/**
 * 代理类
 */
object PhotoPickerProxy {
    private const val DEFAULT_REQUEST_CODE = 1991

    /**
     * It is built on first access and then shared by every call on this object, so all routes
     * reach the same PicturePhotoPicker instance.
     */
    internal val iPhotoPicker: IPhotoPicker by lazy { PicturePhotoPicker() }

    fun show(
        activity: Activity,
        requestCode: Int = DEFAULT_REQUEST_CODE,
        defaultSelection: List<String>? = null,
        options: PhotoPickerOptions,
        block: (List<String>) -> Unit
    ) {
        // Both groups must already be held to skip the request; holding only one of them still
        // goes through the runtime request.
        if (AndPermission.hasPermissions(activity, Group.CAMERA, Group.STORAGE)) {
            iPhotoPicker.show(
                activity, requestCode, defaultSelection, options, block
            )
        } else {
            // The request is asynchronous, so show returns before the user answers, and the
            // delegate, with block, is reached only after a grant and never on denial.
            AndPermission.with(activity).runtime()
                .permission(Group.CAMERA, Group.STORAGE)
                .onGranted {
                    iPhotoPicker.show(
                        activity, requestCode, defaultSelection, options, block
                    )
                }
                .onDenied {
                    activity.showToast(R.string.toast_no_camera_permission)
                }
                .start()
        }
    }

    fun show(
        fragment: Fragment,
        requestCode: Int = DEFAULT_REQUEST_CODE,
        defaultSelection: List<String>? = null,
        options: PhotoPickerOptions,
        block: (List<String>) -> Unit
    ) {
        // This path checks permissions through requireContext, so the fragment must be attached
        // when called, or requireContext throws.
        if (AndPermission.hasPermissions(
                fragment.requireContext(),
                Group.CAMERA,
                Group.STORAGE
            )
        ) {
            iPhotoPicker.show(
                fragment, requestCode, defaultSelection, options, block
            )
        } else {
            AndPermission.with(fragment).runtime()
                .permission(Group.CAMERA, Group.STORAGE)
                .onGranted {
                    iPhotoPicker.show(
                        fragment, requestCode, defaultSelection, options, block
                    )
                }
                .onDenied {
                    fragment.showToast(R.string.toast_no_camera_permission)
                }
                .start()
        }
    }

    /**
     * It starts GalleryActivity directly, with no permission check and no use of iPhotoPicker;
     * isSave defaults to true here, unlike isDownload in showPreView.
     */
    fun showPreViewNet(
        context: Context,
        position: Int = 0,
        selection: List<String>,
        isSave: Boolean = true
    ) {
        GalleryActivity.startAction(
            context,
            position,
            selection,
            isSave
        )
    }

    fun showPreView(
        activity: Activity,
        isDownload: Boolean = false,
        position: Int = 0,
        selection: List<String>? = null
    ) {
        // Preview needs only the storage group, so camera access is neither checked nor requested
        // here.
        if (AndPermission.hasPermissions(activity, Group.STORAGE)) {
            iPhotoPicker.showPreView(
                activity, isDownload, position, selection
            )
        } else {
            AndPermission.with(activity).runtime()
                .permission(Group.STORAGE)
                .onGranted {
                    iPhotoPicker.showPreView(
                        activity, isDownload, position, selection
                    )
                }
                .onDenied {
                    activity.showToast(R.string.toast_no_camera_permission)
                }
                .start()
        }
    }

    fun showPreView(
        fragment: Fragment,
        isDownload: Boolean = false,
        position: Int = 0,
        selection: List<String>? = null
    ) {
        if (AndPermission.hasPermissions(fragment, Group.STORAGE)) {
            iPhotoPicker.showPreView(
                fragment, isDownload, position, selection
            )
        } else {
            AndPermission.with(fragment).runtime()
                .permission(Group.STORAGE)
                .onGranted {
                    iPhotoPicker.showPreView(
                        fragment, isDownload, position, selection
                    )
                }
                .onDenied {
                    fragment.showToast(R.string.toast_no_camera_permission)
                }
                .start()
        }
    }

    /**
     * It forwards straight to the delegate without any permission check.
     */
    fun deleteAllCacheDirFile(
        context: Context
    ) {
        iPhotoPicker.deleteAllCacheDirFile(
            context
        )
    }

    /**
     * It deletes each path that exists on disk: a null list does nothing and missing files are
     * skipped. The boolean returned by delete is discarded, so a failed deletion passes silently.
     */
    fun deleteCacheFile(pictures: List<String>?) {
        pictures?.let { data ->
            data.map {
                File(it)
            }.filter {
                it.exists()
            }.forEach {
                it.delete()
            }
        }
    }
}
