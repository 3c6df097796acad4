/*
 * A grid layout manager whose vertical scrolling is set once, at construction.
 */
package online.fenvavel.framework.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Vertical grid whose own scrolling can be switched off, e.g. for a list inside a scroll view.
 */
class ScrollableGridLayoutManager(context: Context, spanCount: Int, private val canScroll: Boolean) :
    GridLayoutManager(context, spanCount) {

    /**
     * Both must hold. GridLayoutManager here uses its default vertical orientation, so this only
     * decides whether the grid scrolls itself at all.
     */
    override fun canScrollVertically(): Boolean = canScroll && super.canScrollVertically()
}
