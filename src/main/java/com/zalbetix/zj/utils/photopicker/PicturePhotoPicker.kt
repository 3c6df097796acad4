/*
 * Wraps the PictureSelector library behind IPhotoPicker, handling image preview, selection and
 * capture with string file paths on both sides. Both preview overloads turn each path into a
 * LocalMedia and open the library's external preview at the given index. Both show overloads only
 * create a selector from their host and hand it to initPictureSelect. That method sets up camera
 * or gallery, optional 1:1 crop, compression, preselection and the Glide engine. It then returns
 * one path per picked item to block.
 */
package com.zalbetix.zj.utils.photopicker

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.PictureFileUtils
import com.zalbetix.zj.R

class PicturePhotoPicker : IPhotoPicker {
    /**
     * Delegates to the library's cache cleanup for the picker's cached files, for the given
     * context.
     */
    override fun deleteAllCacheDirFile(context: Context) {
        PictureFileUtils.deleteAllCacheDirFile(context)
    }

    /**
     * isDownload goes straight to isNotPreviewDownload, and position is the index in selection
     * shown first; a null selection passes a null list to the library.
     */
    override fun showPreView(
        fragment: Fragment,
        isDownload: Boolean,
        position: Int,
        selection: List<String>?,
    ) {
        (selection ?: mutableListOf())
        PictureSelector.create(fragment)
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(isDownload)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, selection?.map { media ->
                LocalMedia().apply {
                    path = media
                }
            })
    }

    /**
     * Same as the fragment overload, but the preview is started from an activity.
     */
    override fun showPreView(
        activity: Activity,
        isDownload: Boolean,
        position: Int,
        selection: List<String>?,
    ) {
        (selection ?: mutableListOf())
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(isDownload)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, selection?.map { media ->
                LocalMedia().apply {
                    path = media
                }
            })
    }

    /**
     * Activity and fragment hosts share initPictureSelect, so their picker settings cannot drift
     * apart.
     */
    override fun show(
        activity: Activity,
        requestCode: Int,
        defaultSelection: List<String>?,
        options: PhotoPickerOptions,
        block: (List<String>) -> Unit,
    ) {
        val pictureSelect = PictureSelector.create(activity)
        initPictureSelect(pictureSelect, requestCode, defaultSelection, options, block)
    }

    override fun show(
        fragment: Fragment,
        requestCode: Int,
        defaultSelection: List<String>?,
        options: PhotoPickerOptions,
        block: (List<String>) -> Unit,
    ) {
        val pictureSelect = PictureSelector.create(fragment)
        initPictureSelect(pictureSelect, requestCode, defaultSelection, options, block)
    }

    private fun initPictureSelect(
        pictureSelect: PictureSelector,
        requestCode: Int,
        defaultSelection: List<String>?,
        options: PhotoPickerOptions,
        block: (List<String>) -> Unit,
    ) {
        (defaultSelection ?: mutableListOf())
        pictureSelect
            .let {
                // isOpenCamera switches from gallery browsing to direct capture; both modes are
                // limited to images by ofImage.
                if (options.isOpenCamera) {
                    it.openCamera(PictureMimeType.ofImage())
                } else {
                    it.openGallery(PictureMimeType.ofImage())
                }
            }
            .isCamera(options.showCamera)
            .maxSelectNum(options.maxSelectNum)
            .minSelectNum(1)
            .enableCrop(options.isCrop)
            .withAspectRatio(1, 1)
            .showCropGrid(true)
            .showCropFrame(true)
            .rotateEnabled(false)
            .selectionMedia(defaultSelection
                ?.map { media ->
                    LocalMedia().apply {
                        // Each default path becomes a LocalMedia so those images show as already
                        // selected; a null defaultSelection passes null.
                        path = media
                    }
                })
            .compress(options.isCompress)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode, object : OnResultCallbackListener<LocalMedia> {
                // A null result leaves block uncalled; otherwise block gets one path per returned
                // item, in the library's order.
                override fun onResult(result: List<LocalMedia>?) {
                    // onResult Callback
                    result?.let { media ->
                        block.invoke(
                            media.map {
                                with(it) {
                                    // Which path is returned depends on the options: crop and
                                    // compress gives compressPath, crop alone gives cutPath,
                                    // compress alone gives compressPath. With neither, the plain
                                    // path is used. For example, isCrop=true and isCompress=false
                                    // yields cutPath.
                                    if (options.isCrop && options.isCompress) {
                                        compressPath
                                    } else if (options.isCrop && !options.isCompress) {
                                        cutPath
                                    } else if (options.isCompress) {
                                        compressPath
                                    } else {
                                        // SDK_INT above P means API 29 or newer, where
                                        // androidQToPath is read instead of path.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                            // 注意：Android Q取值应为androidQToPath字段
                                            androidQToPath
                                        } else {
                                            path
                                        }
                                    }
                                }
                            }.toMutableList()
                        )
                    }
                }

                // Cancelling does nothing, so block is never called and the caller gets no empty
                // list.
                override fun onCancel() {}
            })
    }
}
