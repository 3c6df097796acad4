package com.zalbetix.zj.view.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页用户两列网格：格子间距 8dp，两边 12dp
 */
class HomeChildItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = dp(context, 8f)
    private val edge = dp(context, 12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        gridItemOffsets(outRect, view, parent, space, edge)
    }
}
