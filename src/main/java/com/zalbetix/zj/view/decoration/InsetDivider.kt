package com.zalbetix.zj.view.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线，两端可以缩进。
 *
 * @param orientation 分割线的方向：[RecyclerView.HORIZONTAL] 为横线，画在每行下面（竖向列表）；
 * [RecyclerView.VERTICAL] 为竖线，画在每列右边（横向列表）
 * @param dividerHeight 分割线粗细（px）
 * @param dividerColor 分割线颜色
 * @param insetLeft 横线左端（竖线上端）缩进（px）
 * @param insetRight 横线右端（竖线下端）缩进（px）
 * @param skipLast 末尾不画分割线的条目数
 * @param drawable 不为空时用它画分割线，代替颜色
 */
class InsetDivider(
    private val orientation: Int = RecyclerView.HORIZONTAL,
    private val dividerHeight: Int = 1,
    @ColorInt private val dividerColor: Int = Color.TRANSPARENT,
    private val insetLeft: Int = 0,
    private val insetRight: Int = 0,
    private val skipLast: Int = 0,
    private val drawable: Drawable? = null
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    private fun hasDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        return position < state.itemCount - skipLast
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, dividerHeight, 0)
        } else {
            outRect.set(0, 0, 0, dividerHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                drawDivider(c, left, child.top + insetLeft, left + dividerHeight, child.bottom - insetRight)
            } else {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                drawDivider(c, parent.paddingLeft + insetLeft, top, parent.width - parent.paddingRight - insetRight, top + dividerHeight)
            }
        }
    }

    private fun drawDivider(c: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        if (right <= left || bottom <= top) return
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        } else {
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
