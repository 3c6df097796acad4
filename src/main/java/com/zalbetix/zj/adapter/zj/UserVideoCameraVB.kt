/*
 * Binds the camera tile in the grid: its background view is sized to one third of the usable
 * screen width and 1.33 times as tall, and a tap on it runs block. The view holder is inflated
 * from item_user_photo_camera without attaching it to the parent.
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

class UserVideoCameraVB constructor(
    val fragment: Fragment,
    val block: () -> Unit
) : ItemViewBinder<UserPhotoCamera, SimpleRcvViewHolder>() {

    override fun onBindViewHolder(holder: SimpleRcvViewHolder, item: UserPhotoCamera) {


        (holder.getView<View>(R.id.sbt_bg).layoutParams as FrameLayout.LayoutParams).let { params ->

            (ScreenUtils.getScreenWidth(holder.itemView.context)
                    -
                    dip2px(16f) * 2
                    -
                    dip2px(8f) * 2).div(3f).run {

                    params.width = this.toInt()
                    // Height is width times 1.33; with a 312 pixel width the float is 414.96,
                    // which toInt truncates to 414.
                    params.height = (this * 1.33f).toInt()

                    holder.getView<View>(R.id.sbt_bg).layoutParams = params
                }
        }

        // The tap runs block with no argument, so the bound item is not passed on.
        holder.getView<View>(R.id.sbt_bg).setOnAvoidMultipleClickListener {
            block()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleRcvViewHolder {
        return SimpleRcvViewHolder(inflater.inflate(R.layout.item_user_photo_camera, parent, false))
    }

}
