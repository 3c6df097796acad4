package com.zalbetix.zj.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets for a grid so that every column has the same width: [space] px between columns and
 * between rows, [edge] px at the left and right edges.
 */
internal fun gridItemOffsets(outRect: Rect, view: View, parent: RecyclerView, space: Int, edge: Int) {
    val position = parent.getChildAdapterPosition(view)
    val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    if (position == RecyclerView.NO_POSITION) {
        outRect.set(0, 0, 0, 0)
        return
    }
    val column = position % spanCount
    // Each column gives up the same total width: (2 * edge + (spanCount - 1) * space) / spanCount.
    val total = 2 * edge + (spanCount - 1) * space
    val left = edge + column * space - column * total / spanCount
    val right = total / spanCount - left
    outRect.set(left, if (position >= spanCount) space else 0, right, 0)
}
