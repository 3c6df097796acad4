/*
 * Binds one location suggestion row, hiding the divider below the last row and passing the tapped
 * location to the caller's callback.
 */
package com.zalbetix.zj.adapter.zj

import android.view.View
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemPublishLocationBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.POILocation

class POILocationVB(
    val block: (poiItem: POILocation) -> Unit
) : ItemBindingViewBinder<POILocation, ItemPublishLocationBinding>(R.layout.item_publish_location) {
    override fun onBind(holder: BindingHolder<out ItemPublishLocationBinding>, item: POILocation) {
        // Hide the divider on the last item
        holder.binding.viewLine.visibility =
            if (holder.layoutPosition != adapter.itemCount - 1) View.VISIBLE else View.GONE
        // The item captured at bind time is passed rather than a position, so the callback gets
        // the location object itself.
        holder.itemView.setOnAvoidMultipleClickListener {
            block(item)
        }
    }
}
