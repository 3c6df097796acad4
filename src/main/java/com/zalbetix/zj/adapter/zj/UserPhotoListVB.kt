/*
 * Binds a photo tile in a grid: it sizes the image square to one third of the usable screen width
 * and wires the taps. When userId equals "MY_PROFILE_PHOTO", the tile shows a delete icon and a
 * tap hands the item to jumpDeleteBlock. Otherwise the icon is hidden and a tap opens a network
 * preview of the adapter's photos. A tap on the delete icon calls deleteBlock.
 */
package com.zalbetix.zj.adapter.zj

import android.view.View
import android.widget.FrameLayout
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemUserPhotoListBinding
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.utils.photopicker.PhotoPickerProxy

class UserPhotoListVB constructor(
    val userId: String,
    val jumpDeleteBlock: (PhotoInfo) -> Unit,
    val deleteBlock: (PhotoInfo) -> Unit
) :
    ItemBindingViewBinder<PhotoInfo, ItemUserPhotoListBinding>(R.layout.item_user_photo_list) {

    override fun onBind(holder: BindingHolder<out ItemUserPhotoListBinding>, item: PhotoInfo) {

        holder.binding.ivDelete.visibility = when (userId) {
            "MY_PROFILE_PHOTO" -> View.VISIBLE
            else -> View.GONE
        }

        (holder.binding.ivVideo.layoutParams as FrameLayout.LayoutParams).let { params ->

            (ScreenUtils.getScreenWidth(holder.itemView.context)
                    -
                    dip2px(16f) * 2
                    -
                    dip2px(8f) * 2).div(3f).run {

                    // Both sides take the screen width minus dip2px(16f) twice and dip2px(8f)
                    // twice, divided by 3. For example, if those calls return 48 and 24 on a 1080
                    // pixel screen, 1080 minus 96 minus 48 is 936, giving 312 pixels per side.
                    params.height = this.toInt()
                    params.width = this.toInt()

                    holder.binding.ivVideo.layoutParams = params
                }
        }


        holder.binding.ivDelete.setOnAvoidMultipleClickListener {
            deleteBlock(item)
        }

        holder.itemView.setOnAvoidMultipleClickListener {
            when (userId) {
                "MY_PROFILE_PHOTO" -> {
                    jumpDeleteBlock.invoke(item)
                }
                else -> {

                    holder.itemView.context.run {
                        // Passes the holder's layout position as the starting index, along with
                        // the photoUrl of each PhotoInfo in the adapter, in adapter order.
                        PhotoPickerProxy.showPreViewNet(
                            this,
                            holder.layoutPosition,
                            adapter.items.filterIsInstance<PhotoInfo>()
                                .map { it.photoUrl }
                                .toMutableList(),
                            false
                        )
                    }
                }
            }
        }
    }
}
