/*
 * What is drawn is baseMatrix, which fits the drawable into the padded area, followed by
 * zoomMatrix, which holds the user's zoom and pan. applyMatrix combines the two into imageMatrix
 * after keepInside corrects the pan. The scale and gesture detectors only edit zoomMatrix. A new
 * drawable or a size change rebuilds baseMatrix and clears the zoom.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view for full-screen photos: the picture starts fitted and centred, two fingers zoom it
 * between 1x and 4x around the fingers, one finger drags a zoomed picture within its edges, and a
 * double tap switches between 1x and 2x.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This is the fit-to-view transform. It stays identity while there is no drawable or no
     * laid-out size.
     */
    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: at 3x with a pinch factor of 1.5, the target of 4.5 is clamped to 4, so the
            // factor applied is 4/3.
            val current = currentScale()
            // The factor is limited so the zoom stays within MIN_SCALE and MAX_SCALE.
            val factor = (current * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / current
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x there is nothing to pan, so the drag is left unhandled.
            if (currentScale() <= MIN_SCALE) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any zoom above 1x goes back to fitted. At 1x the picture doubles around the tapped
            // point.
            if (currentScale() > MIN_SCALE) {
                zoomMatrix.reset()
            } else {
                zoomMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
            }
            applyMatrix()
            return true
        }
    })

    // False while the super constructor runs: it may set an android:src drawable before the
    // matrices above exist.
    private var ready = false

    init {
        scaleType = ScaleType.MATRIX
        ready = true
        resetZoom()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // This is skipped during the super constructor, while ready is still false.
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ready) resetZoom()
    }

    /**
     * Drops any zoom and fits the drawable into the view again.
     */
    fun resetZoom() {
        zoomMatrix.reset()
        baseMatrix.reset()
        val d = drawable
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Without a drawable that has a real size, or before layout gives the view a size,
        // baseMatrix stays identity.
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    /**
     * The zoom relative to the fitted picture: 1 when not zoomed.
     */
    fun currentScale(): Float {
        // MSCALE_X is the scale only while zoomMatrix holds no rotation or skew. That holds here
        // because only reset, setScale, postScale and postTranslate are applied to it.
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the parent (for example a pager) must not take the drag away.
        parent?.requestDisallowInterceptTouchEvent(currentScale() > MIN_SCALE)
        // Consuming every event while a drawable is set keeps both detectors receiving the whole
        // gesture.
        return true
    }

    private fun applyMatrix() {
        keepInside()
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        imageMatrix = drawMatrix
    }

    /**
     * Moves the zoomed picture back so that no gap opens between its edge and the view's edge,
     * and centres it along an axis where it is smaller than the view.
     */
    private fun keepInside() {
        val d = drawable ?: return
        bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        // bounds becomes the drawable's rectangle on screen under the combined matrix.
        val m = Matrix(baseMatrix)
        m.postConcat(zoomMatrix)
        m.mapRect(bounds)
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val dx = when {
            // Example: in a view 1000 wide, a picture 800 wide with left at 50 gets dx = (1000 -
            // 800) / 2 - 50 = 50, which moves its left edge to 100.
            bounds.width() <= viewWidth -> (viewWidth - bounds.width()) / 2 - bounds.left
            // A picture wider than the view whose left edge has moved right is pulled back to 0.
            // Likewise, a right edge short of the view's width is pushed out to meet it.
            bounds.left > 0 -> -bounds.left
            bounds.right < viewWidth -> viewWidth - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= viewHeight -> (viewHeight - bounds.height()) / 2 - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < viewHeight -> viewHeight - bounds.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
