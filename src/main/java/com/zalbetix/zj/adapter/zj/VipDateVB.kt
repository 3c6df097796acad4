/*
 * Shows VipPackage cells in a three-column grid with one highlighted cell. The binder holds the
 * shared selectPosition and vipLevel. Each bind compares the holder's layout position with
 * selectPosition, and getVipBg and getVipColor use that result to pick the background and the text
 * colours. A tap stores the new position, reports it through block and rebinds every cell, so the
 * old highlight is cleared.
 */
package com.zalbetix.zj.adapter.zj

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drakeet.multitype.ItemViewBinder
import com.luck.picture.lib.tools.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.base.recycle.SimpleRcvViewHolder
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.VipPackage

/**
 * vipLevel and selectPosition are mutable, so the owner can switch the tier or preselect a cell. A
 * new value only shows after the adapter rebinds.
 */
class VipDateVB(
    var vipLevel: Int = 0,
    var selectPosition: Int = 0,
    val block: (selectPosition: Int) -> Unit) : ItemViewBinder<VipPackage, SimpleRcvViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SimpleRcvViewHolder, item: VipPackage) {
        holder.itemView.apply {
            val lp = this.layoutParams
            // This uses the same sizing as the locked cells: three columns after the 16dp side
            // margins and two 20dp gaps, with a height of 1.06 times the width.
            val w = (ScreenUtils.getScreenWidth(holder.itemView.context) - dip2px(16f) * 2 - dip2px(20f) * 2) / 3
            lp.width = w.toFloat().toInt()
            lp.height = (w.toFloat() * 1.06).toInt()
            this.layoutParams = lp
        }
        holder.getView<ConstraintLayout>(R.id.constraint_layout).also {
            it.setBackgroundResource(getVipBg(item, holder.layoutPosition))
            // 点击条目即选中该条目并回调
            it.setOnAvoidMultipleClickListener {
                // layoutPosition is read when the tap happens, not at bind time, so the stored
                // index matches the cell's current place in the list.
                selectPosition = holder.layoutPosition
                block.invoke(selectPosition)
                // A full refresh is needed because the previously selected cell must redraw with
                // the unselected background and white text.
                adapter.notifyDataSetChanged()
            }
        }
        // VIP日期/续费时间
        holder.getView<TextView>(R.id.tv_vip_date).also {
            it.text = item.packageName
            it.setTextColor(getVipColor(item, holder.layoutPosition))
        }
        // VIP开通/续费价格
        holder.getView<TextView>(R.id.tv_vip_price).also {
            it.text = item.price
            it.setTextColor(getVipColor(item, holder.layoutPosition))
        }
        // VIP开通/续费价格单位
        holder.getView<TextView>(R.id.tv_vip_price_unit).also {
            it.text = item.unit
            it.setTextColor(getVipColor(item, holder.layoutPosition))
        }
        // VIP金额描述
        holder.getView<TextView>(R.id.tv_vip_desc).also {
            it.text = item.amountDesc
            it.setTextColor(getVipColor(item, holder.layoutPosition, 0.6f))
        }
    }

    /**
     * The selected cell gets a tier background: 2 is gold, 3 is black, and 1 or any other level is
     * silver. Unselected cells share one background whatever the tier.
     */
    @DrawableRes
    private fun getVipBg(item: VipPackage, viewType: Int): Int {
        return if (viewType == selectPosition) {
            when (vipLevel) {
                2 -> R.drawable.bg_vip_date_gold
                3 -> R.drawable.bg_vip_date_black
                1 -> R.drawable.bg_vip_date_silver
                else -> R.drawable.bg_vip_date_silver
            }
        } else {
            R.drawable.bg_vip_date_unselect
        }
    }

    /**
     * This mirrors getVipBg. The selected text colour follows vipLevel the same way, unselected
     * text is white, and alpha is passed through to getColorV2.
     */
    @ColorInt
    private fun getVipColor(item: VipPackage, viewType: Int, alpha: Float = 1f): Int {
        return if (viewType == selectPosition) {
            when (vipLevel) {
                2 -> getColorV2(R.color.color_624509, alpha)
                3 -> getColorV2(R.color.color_EDC27F, alpha)
                1 -> getColorV2(R.color.color_1C1E30, alpha)
                else -> getColorV2(R.color.color_1C1E30, alpha)
            }
        } else {
            getColorV2(R.color.white, alpha)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleRcvViewHolder {
        return SimpleRcvViewHolder(inflater.inflate(R.layout.item_vip_date, parent, false))
    }
}
