package com.zalbetix.zj.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.dip2px

/**
 * 横向头像叠放：除第一个外，每个头像向左压住前一个 10dp
 */
class PileAvatarItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(if (position > 0) -dip2px(10) else 0, 0, 0, 0)
    }
}
