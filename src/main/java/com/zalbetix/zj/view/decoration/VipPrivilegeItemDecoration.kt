package com.zalbetix.zj.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.dip2px

/**
 * 会员特权竖向列表：两边 16dp，特权之间 16dp
 */
class VipPrivilegeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(dip2px(16), if (position > 0) dip2px(16) else 0, dip2px(16), 0)
    }
}
