/*
 * Renders the add-photo cell of a three-column photo grid. Binding sizes the cell's background to
 * a square one third of the usable screen width. A click opens the photo picker from the fragment
 * for a single image, with the camera allowed, and hands the first returned string to block.
 */
package com.zalbetix.zj.adapter.zj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.drakeet.multitype.ItemViewBinder
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.SimpleRcvViewHolder
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.UserPhotoCamera
import com.zalbetix.zj.utils.photopicker.PhotoPickerOptions
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy

class UserPhotoCameraVB(
    val fragment: Fragment,
    val block: (String) -> Unit,
) : ItemViewBinder<UserPhotoCamera, SimpleRcvViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SimpleRcvViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_user_photo_camera, parent, false)
        return SimpleRcvViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: SimpleRcvViewHolder,
        item: UserPhotoCamera
    ) {
        val params = holder.getView<View>(R.id.sbt_bg).layoutParams as FrameLayout.LayoutParams
        // three square cells per row, minus the outer and inner margins
        val width = ScreenUtils.getScreenWidth(holder.itemView.context) - dip2px(16f) * 2 - dip2px(8f) * 2
        // If the screen is 1080 px and dip2px gives 48 for 16f and 24 for 8f, width is 1080 - 96 -
        // 48 = 936, so size is 312.
        val size = (width / 3f).toInt()
        params.height = size
        params.width = size
        // The params are assigned back because this requests a new layout; changing the fields
        // alone would not.
        holder.getView<View>(R.id.sbt_bg).layoutParams = params
        holder.getView<View>(R.id.sbt_bg).setOnAvoidMultipleClickListener {
            PhotoPickerProxy.show(
                fragment,
                options = PhotoPickerOptions(maxSelectNum = 1, showCamera = true),
            ) {
                // An empty result is ignored, and only the first entry is used.
                if (it.isNotEmpty()) {
                    block(it[0])
                }
            }
        }
    }
}
