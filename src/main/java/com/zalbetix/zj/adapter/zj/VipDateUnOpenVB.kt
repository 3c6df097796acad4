/*
 * Sizes VipPackage cells inflated from item_vip_date_un_open so that three fit across the screen.
 * No field of the item is written to the views, so every cell looks the same.
 */
package com.zalbetix.zj.adapter.zj

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.luck.picture.lib.tools.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.base.recycle.SimpleRcvViewHolder
import com.zalbetix.zj.model.zj.VipPackage

class VipDateUnOpenVB: ItemViewBinder<VipPackage, SimpleRcvViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SimpleRcvViewHolder, item: VipPackage) {
        holder.itemView.apply {
            val lp = this.layoutParams
            // The width is the screen width minus 16dp margins on both sides and two 20dp gaps,
            // split in three. For example, at 3x density 1080 - 96 - 120 = 864, which gives w =
            // 288.
            val w = (ScreenUtils.getScreenWidth(holder.itemView.context) - dip2px(16f) * 2 - dip2px(20f) * 2) / 3
            lp.width = w.toFloat().toInt()
            // The height is 1.06 times the width, so 288 becomes 305.
            lp.height = (w.toFloat() * 1.06).toInt()
            this.layoutParams = lp
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleRcvViewHolder {
        return SimpleRcvViewHolder(inflater.inflate(R.layout.item_vip_date_un_open, parent, false))
    }
}
