package com.zalbetix.zj.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalbetix.zj.dip2px

/**
 * 发布活动的主题网格：格子间距 10dp，两边不留
 */
class ActivityItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        gridItemOffsets(outRect, view, parent, dip2px(10), 0)
    }
}
