/*
 * Forces square measurement on top of ImageView's own.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height always equals its measured width, for square thumbnails in grids.
 */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super.onMeasure runs first so measuredWidth is known. The height it measured is then
        // discarded.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
