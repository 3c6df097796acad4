/*
 * An image view that draws its picture through a rounded-rectangle clip. onSizeChanged rebuilds
 * the clip path to the view's full size whenever the size changes, and onDraw applies that path
 * around the normal image drawing. The path is kept as a field, so drawing builds nothing new.
 */
package online.fenvavel.framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners of CORNER_RADIUS_DP.
 */
class CornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * dp turned into pixels, e.g. 6 dp at density 2 gives a 12 px radius.
     */
    private val cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // The path is reset before the new rectangle is added; otherwise every resize would add
        // one more rounded rectangle to the same path.
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The save count is restored after drawing, so the clip reaches only the image drawn by
        // super.onDraw. The background is drawn before onDraw and is not clipped.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    companion object {
        private const val CORNER_RADIUS_DP = 6f
    }
}
