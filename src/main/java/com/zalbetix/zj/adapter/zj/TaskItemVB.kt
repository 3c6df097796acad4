/*
 * Binds a task row with a title showing completion progress and an action button. The button's
 * label, colours and enabled state are chosen from isCompleted. Taps on the button go to the
 * caller through taskActionClick, together with the row's current adapter position, so the caller
 * decides what going to complete or claiming does.
 */
package com.zalbetix.zj.adapter.zj

import android.graphics.Color
import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemTaskBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.Task

class TaskItemVB(
    val taskActionClick: (position: Int, task: Task) -> Unit,
) : ItemBindingViewBinder<Task, ItemTaskBinding>(R.layout.item_task) {

    override fun onBind(
        holder: BindingHolder<out ItemTaskBinding>,
        item: Task
    ) {

        holder.binding.run {
            // Picks the icon's drawable level from the task id, so a single drawable can show a
            // different image for each task type.
            typeIcon.setImageLevel(item.id)
            // A count of -1 means no limit: for example, completionCount 2 with count 5 gives
            // "name（2/5）", while count -1 gives "name（2/不限）".
            titleText.text = if (item.count != -1) {
                "${item.name}（${item.completionCount}/${item.count}）"
            } else {
                "${item.name}（${item.completionCount}/不限）"
            }
        }
        holder.binding.actionButton.run {
            // 0 shows the go-complete style and 1 shows the claim gradient. Any other value counts
            // as finished and disables the button.
            when (item.isCompleted) {
                0 -> {
                    text = "去完成"
                    setTextColor(getColorV2(R.color.color_3BFFF7))
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(getColorV2(R.color.color_333BFFF7))
                    setUseShape()
                    isEnabled = true
                }

                1 -> {
                    text = "领取"
                    setTextColor(getColorV2(R.color.white))
                    setShapeGradientStartColor(getColorV2(R.color.color_30FFD4))
                    setShapeGradientEndColor(getColorV2(R.color.color_14E8FF))
                    setUseShape()
                    isEnabled = true
                }

                else -> {
                    text = "已完成"
                    setTextColor(getColorV2(R.color.white))
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(getColorV2(R.color.white, 0.2f))
                    setUseShape()
                    // A disabled view does not deliver clicks, so the listener set below never
                    // fires for finished tasks.
                    isEnabled = false
                }
            }
        }
        holder.binding.actionButton.setOnAvoidMultipleClickListener {
            // adapterPosition is read at click time, so it reflects moves since binding; it is -1
            // (NO_POSITION) if the row has been removed.
            taskActionClick(holder.adapterPosition, item)
        }
    }


}
