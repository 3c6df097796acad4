/*
 * Keeps a SurfaceView at a set width-to-height ratio, scaled to fit inside the space its parent
 * offers. setAspectRation stores the ratio and requests a new layout, and onMeasure then shrinks
 * one side to match the ratio.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class AutoFitSurfaceView : SurfaceView {
    private var ratioW = 0
    private var ratioH = 0

    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )



    /**
     * Zero for either side is accepted and turns the ratio off, so the view fills its measure
     * spec.
     */
    fun setAspectRation(width: Int, height: Int) {
        require(!(width < 0 || height < 0)) { "width or height can not be negative." }

        this.ratioW = width
        this.ratioH = height

        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (ratioW == 0 || ratioH == 0) {
            setMeasuredDimension(specWidth, specHeight)
        } else {
            // Picks the limiting side using integer math: with spec 1080x1920 and ratio 4:3,
            // 1920*4/3=2560 exceeds 1080, so the result is 1080x810.
            if (specWidth < specHeight * ratioW / ratioH) {
                setMeasuredDimension(
                    specWidth,
                    specWidth * ratioH / ratioW
                )
            } else {
                setMeasuredDimension(
                    specHeight * ratioW / ratioH,
                    specHeight
                )
            }
        }
    }
}
