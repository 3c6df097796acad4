/*
 * Shows a MultipleSelectData item as a row with a text label and a selectable image. Tapping the
 * row flips the image's selected state and writes it back into the item, so the choice stays in
 * the data when the row is recycled.
 */
package com.zalbetix.zj.adapter.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.SimpleRcvViewHolder
import com.zalbetix.zj.model.zj.MultipleSelectData

class MultipleSelectVB : ItemViewBinder<MultipleSelectData<*>, SimpleRcvViewHolder>() {

    override fun onBindViewHolder(holder: SimpleRcvViewHolder, item: MultipleSelectData<*>) {
        val tvLeft = holder.getView<TextView>(R.id.tv_left)
        tvLeft.text = item.selectName
        val imageView = holder.getView<ImageView>(R.id.iv_right)
        imageView.isSelected = item.isSelect
        // The listener is set again on every bind, so a recycled holder only ever toggles the item
        // it is showing now.
        holder.itemView.setOnClickListener {
            imageView.isSelected = imageView.isSelected.not()
            item.isSelect = imageView.isSelected
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleRcvViewHolder {
        return SimpleRcvViewHolder(inflater.inflate(R.layout.item_multiple_select, parent, false))
    }
}
