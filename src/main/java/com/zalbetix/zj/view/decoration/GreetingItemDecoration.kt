package com.zalbetix.zj.view.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 注册后打招呼的推荐用户网格：格子间距 12dp，两边 16dp
 */
class GreetingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = dp(context, 12f)
    private val edge = dp(context, 16f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        gridItemOffsets(outRect, view, parent, space, edge)
    }
}

internal fun dp(context: Context, value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
