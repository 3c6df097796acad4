/*
 * Fills a grid of picked photo URLs and puts a camera cell first while fewer than maxSelect photos
 * are held. mDiff is 1 while that camera cell is shown and 0 when the list is full. Binding and
 * clicks subtract mDiff from the adapter position to index mImageUrlList. Deleting a photo removes
 * its URL, recomputes mDiff, redraws everything and then reports the removed index. Tapping a
 * photo opens a preview, and tapping the camera calls the picker listener.
 */
package com.zalbetix.zj.adapter.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.dp2px
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy

import online.fenvavel.framework.utils.imageloader.loadIV

class PhotoPickerAdapter @JvmOverloads constructor(
    val activity: Activity, var maxSelect: Int = MAX_NUMBER
) : RecyclerView.Adapter<PhotoPickerAdapter.ViewHolder>() {
    companion object {
        /**
         * Default cap for maxSelect; any code can read it, but only this class can change it.
         */
        var MAX_NUMBER = 9
            private set
    }
    /**
     * Offset between adapter positions and list indexes; updateDiff must run after every change to
     * the list's size.
     */
    private var mDiff = 0
    private lateinit var mImageUrlList: MutableList<String>
    private var onDeleteListener: onDeletePhotoListener? = null

    init {
        mImageUrlList = mutableListOf()
    }

    fun getImageUrlList(): List<String> {
        return mImageUrlList
    }

    fun setNewData(imageUrlList: List<String>?) {
        // The cast keeps the caller's own list object instead of copying it, so later deletions
        // change that list.
        this.mImageUrlList = (imageUrlList ?: mutableListOf()) as MutableList<String>
        updateDiff()
        this.notifyDataSetChanged()
    }

    fun updateDiff() {
        mDiff = if (mImageUrlList.size == maxSelect) {
            0
        } else {
            1
        }
    }


    private var mOnPickerListener: OnPickerListener? = null
    fun setOnPickerListener(onPickerListener: OnPickerListener) {
        this.mOnPickerListener = onPickerListener
    }

    fun setOnDeleteListener(onDeleteListener: onDeletePhotoListener) {
        this.onDeleteListener = onDeleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_publish_photo, parent, false)
        inflate?.findViewById<FrameLayout>(R.id.fl_content)?.let {
            // Side of a square cell: screen width minus two 16dp margins and two 6dp gaps, split
            // over three columns. For example, 1080px with dp2px giving 48 and 18 yields (1080 -
            // 96 - 36) / 3 = 316px.
            val ratio = (ScreenUtils.getScreenWidth(it.context) - dp2px(16f) * 2 - dp2px(6f) * 2) / 3f
            it.layoutParams.apply {
                width = ratio.toInt()
                height = ratio.toInt()
            }
            it.requestLayout()
        }
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 photos and maxSelect 9, there are 4 items: position 0 is the camera, and
        // positions 1 to 3 load URLs 0 to 2.
        if (position == 0 && mImageUrlList.size < maxSelect) {
            holder.ivDelete.visibility = View.INVISIBLE
            holder.ivPhoto.visibility = View.INVISIBLE
            holder.ivCamera.visibility = View.VISIBLE
        } else {
            holder.ivPhoto.visibility = View.VISIBLE
            holder.ivDelete.visibility = View.VISIBLE
            holder.ivCamera.visibility = View.INVISIBLE
            holder.ivPhoto.loadIV(mImageUrlList[position - mDiff])
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the camera cell until the list reaches maxSelect.
        return if (mImageUrlList.size < maxSelect) mImageUrlList.size + 1 else mImageUrlList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        var ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
        var ivCamera: ImageView = itemView.findViewById(R.id.iv_camera)
        var flContent:FrameLayout = itemView.findViewById(R.id.fl_content)
        init {
            ivDelete.setOnClickListener(this)
            ivPhoto.setOnClickListener(this)
            ivCamera.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (v.id == R.id.iv_photo) {
                PhotoPickerProxy.showPreView(activity, position = layoutPosition - mDiff, selection = mImageUrlList)
            } else if (v.id == R.id.iv_delete) {
                // The index is taken before removal and before the refresh, so the listener gets
                // the removed photo's original index.
                val index = layoutPosition - mDiff
                mImageUrlList.removeAt(index)
                updateDiff()
                this@PhotoPickerAdapter.notifyDataSetChanged()
                onDeleteListener?.onDeletePhoto(index)
            } else if (v.id == R.id.iv_camera) {
                if (mOnPickerListener != null) {
                    // For the camera cell at position 0 with mDiff 1, this passes 0 - 1 = -1.
                    mOnPickerListener?.onPicker(layoutPosition - mDiff)
                }
            }
        }
    }

    interface onDeletePhotoListener {
        fun onDeletePhoto(position: Int)
    }

    interface OnPickerListener {
        fun onPicker(position: Int)
    }
}
