/*
 * Binds a completed promotion task row, showing an icon chosen by task id and the invite time
 * formatted as a date-time.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemCompletionPromotionTaskBinding
import com.zalbetix.zj.model.zj.CompletionPromotionTask
import online.fenvavel.framework.utils.DateFormatUtils

class CompletionPromotionTaskItemVB : ItemBindingViewBinder<CompletionPromotionTask, ItemCompletionPromotionTaskBinding>(R.layout.item_completion_promotion_task) {

    override fun onBind(holder: BindingHolder<out ItemCompletionPromotionTaskBinding>, item: CompletionPromotionTask) {
        // The task id is used as the drawable level, so a level-list drawable can give each id its
        // own icon.
        holder.binding.typeIcon.setImageLevel(item.taskId)
        holder.binding.createDate.text = DateFormatUtils.utcDateTimeString2String(item.inviteDateTime, "yyyy-MM-dd HH:mm:ss")
    }

}
