/*
 * Overrides only measurement: the width comes from the parent's spec, and the height is derived
 * from it and then fitted to the height spec.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that keeps the width it is given and takes the height that keeps its drawable's
 * aspect ratio, so a video cover of any shape is shown whole. Without a drawable it measures like
 * a plain image view.
 */
class ResizableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // For example, a 720x1280 cover in a 1080px wide view is 1920px high.
        val height = (width.toLong() * d.intrinsicHeight / d.intrinsicWidth).toInt()
        // resolveSize caps the height at an AT_MOST limit and replaces it under an EXACTLY spec.
        // The aspect ratio therefore holds only when the height is unconstrained or the limit is
        // large enough.
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec))
    }
}
