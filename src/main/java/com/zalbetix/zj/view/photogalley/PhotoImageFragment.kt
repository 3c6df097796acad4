/*
 * Shows one image URL in a zoomable PhotoView as a single pager page, and can save that image to
 * the device gallery. The URL arrives through the arguments bundle built by newInstance, or
 * through setPhoto from the adapter, and onViewCreated overwrites it with the argument value.
 * Saving loads the bitmap with Glide into a LiveData. When the bitmap arrives, a coroutine writes
 * it on the IO dispatcher and then shows a toast. Any tap on the photo finishes the host activity.
 */
package com.zalbetix.zj.view.photogalley

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.photoview.OnPhotoTapListener
import com.luck.picture.lib.photoview.PhotoView
import com.zalbetix.zj.R
import com.zalbetix.zj.showToast
import com.zalbetix.zj.withServerUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.FileUtil
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.utils.imageloader.loadIV

open class PhotoImageFragment : BasicFragment(R.layout.fragment_photo_image) {
    var photoUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoUrl = arguments?.getString(PHOTO_URL)

        requireView().findViewById<PhotoView>(R.id.iv_photo).setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
                activity?.finish()
            }
        })
        // A null URL becomes an empty string; otherwise the URL passes through withServerUrl
        // before loading.
        requireView().findViewById<PhotoView>(R.id.iv_photo).loadIV(photoUrl?.withServerUrl() ?: "")
    }

    fun setPhoto(url: String) {
        photoUrl = url
    }

    fun saveImageFile() {
        // Each call builds a fresh LiveData and observer bound to this fragment's lifecycle; if
        // Glide never delivers a bitmap, no save or toast happens.
        loadBitmap(requireContext(), photoUrl?.withServerUrl() ?: "").observe(this) { bitmap ->
            lifecycleScope.launch {
                saveFile(bitmap)
                showToast("保存成功")
            }
        }
    }

    /**
     * The bitmap is first written by saveCameraImage, then its result is handed to
     * insertToGalleryAndNotify, both off the main thread.
     */
    suspend fun saveFile(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        FileUtil.insertToGalleryAndNotify(requireContext(), FileUtil.saveCameraImage(bitmap))
    }

    private fun loadBitmap(context: Context, url: String): LiveData<Bitmap> {
        val data = MutableLiveData<Bitmap>()
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Glide calls target callbacks on the main thread, so assigning value directly
                    // is allowed here.
                    data.value = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        return data
    }

    companion object {
        const val PHOTO_URL = "photoUrl"
        /**
         * Returned as a plain Fragment; the adapter casts it back to PhotoImageFragment.
         */
        fun newInstance(url: String): Fragment {
            val bundle = Bundle().apply {
                putString(PHOTO_URL, url)
            }
            PhotoImageFragment().let {
                it.arguments = bundle
                return it
            }
        }
    }
}
