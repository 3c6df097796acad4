/*
 * Binds a notification setting row whose tap flips the item's value between 0 and 1 and then tells
 * the caller.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemNotifySettingBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.NoticeItem

class NotifySettingVB(
    val block: () -> Unit
) : ItemBindingViewBinder<NoticeItem, ItemNotifySettingBinding>(R.layout.item_notify_setting) {
    override fun onBind(holder: BindingHolder<out ItemNotifySettingBinding>, item: NoticeItem) {
        holder.binding.tvNotifyTitle.text = item.title
        holder.itemView.setOnAvoidMultipleClickListener {
            // Any nonzero value counts as on, so 2 becomes 0 and 0 becomes 1.
            item.value = if (item.value == 0) {
                1
            } else {
                0
            }
            holder.binding.item = item
            // Runs the binding now so the changed value shows before block() reacts.
            holder.binding.executePendingBindings()
            block()
        }
    }
}
