package com.zalbetix.zj.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.dip2px

/**
 * 会员套餐横向列表：首尾留 16dp，套餐之间 10dp
 */
class VipDateItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.set(
            if (position == 0) dip2px(16) else dip2px(10),
            0,
            if (position == last) dip2px(16) else 0,
            0
        )
    }
}
