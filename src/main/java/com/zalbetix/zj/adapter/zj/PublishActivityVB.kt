/*
 * Shows a single-choice list of activity types: the selected row gets its selected icon and full
 * white text, the others their normal icon and white with 0.5f, and a tap stores the position,
 * reports it and redraws all rows.
 */
package com.zalbetix.zj.adapter.zj

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemPublishActivityBinding
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.ActivityModel

class PublishActivityVB(
    val block: (position: Int) -> Unit
) : ItemBindingViewBinder<ActivityModel, ItemPublishActivityBinding>(R.layout.item_publish_activity) {
    /**
     * Starts at NO_POSITION, so no row is selected; assigning it, even from outside, redraws the
     * whole list.
     */
    var selectPosition = RecyclerView.NO_POSITION
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBind(holder: BindingHolder<out ItemPublishActivityBinding>, item: ActivityModel) {
        // The position is read at tap time, so it matches the row's place at that moment rather
        // than at bind time.
        holder.itemView.setOnClickListener {
            selectPosition = holder.layoutPosition
            block(selectPosition)
            adapter.notifyDataSetChanged()
        }
        holder.binding.ivActivity.setImageResource(
            if (selectPosition == holder.layoutPosition) item.iconSelectedRes else item.iconNormalRes
        )
        holder.binding.tvActivityName.setTextColor(
            if (selectPosition == holder.layoutPosition) {
                getColorV2(R.color.white)
            } else getColorV2(R.color.white, 0.5f)
        )
        holder.binding.item = item
        holder.binding.executePendingBindings()
    }
}
