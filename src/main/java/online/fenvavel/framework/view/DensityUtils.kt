/*
 * Converts dp to whole pixels using the display density of the given context.
 */
package online.fenvavel.framework.view

import android.content.Context

/**
 * Multiplies by the screen density and rounds half up, e.g. 16 at density 2.75 gives 44.
 */
fun dp2px(dp: Int, ctx: Context): Int {
    return (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
}
