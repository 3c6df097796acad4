/*
 * A swipe-to-reveal row built on the view's own horizontal scroll. scrollX is how far the menu is
 * open, from 0 to menuWidth. onMeasure sums the visible menu widths into menuWidth, and onLayout
 * places the menus past the content's right edge. A gesture flows from onInterceptTouchEvent into
 * onTouchEvent, which share downX, lastX and dragging. A drag scrolls directly, and a release
 * starts the OverScroller, which computeScroll advances frame by frame.
 */
package online.fenvavel.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * Row that reveals menu views by a swipe to the left. The first child is the content and fills
 * the layout; the other children are the menu, laid out one after another to the right of the
 * content and as tall as it. On release the menu opens fully or closes, whichever is nearer, or as
 * a fling points. While the menu is open, a tap on the content closes it instead of reaching it.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Turning swiping off also closes an open menu at once.
     */
    var isSwipeEnable: Boolean = true
        /**
         * Renamed on the JVM because the property's own setter would clash with the explicit
         * setSwipeEnable(Boolean) below, which Java callers use.
         */
        @JvmName("updateSwipeEnable") set(enable) {
            field = enable
            if (!enable) {
                // Stopped before scrolling home, or computeScroll would keep applying the running
                // settle and reopen the menu.
                scroller.abortAnimation()
                scrollTo(0, 0)
            }
        }

    fun setSwipeEnable(enable: Boolean) {
        isSwipeEnable = enable
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * In pixels per second, the same units as computeCurrentVelocity(1000) gives below.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val scroller = OverScroller(context)
    /**
     * Obtained at a gesture's first event in onTouchEvent and recycled and cleared on up or
     * cancel, so each gesture starts with a fresh tracker.
     */
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * The x at which the last scroll step was applied. It moves by whole pixels only, so leftover
     * fractions carry into the next move.
     */
    private var lastX = 0f
    private var dragging = false
    /**
     * The sum of the visible menus' measured widths, and the largest scrollX allowed. It is 0 when
     * there are no menus, which makes swiping a no-op.
     */
    private var menuWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reset because the loop below adds to it on every measure pass.
        menuWidth = 0
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val content = getChildAt(0)
        // The first measure only finds the content's natural size so wrap_content can resolve. The
        // content is measured again exactly below to fill the padded box.
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(content.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(content.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)

        // Every menu is measured to exactly this height, which is what makes the menus as tall as
        // the content.
        val innerHeightSpec = MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        content.measure(
            MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            innerHeightSpec
        )
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (menu.visibility == View.GONE) continue
            // A fixed layout width such as 80 px is used exactly. match_parent and wrap_content
            // are negative constants and fall to UNSPECIFIED, so such a menu takes its own
            // preferred width.
            val menuWidthSpec = if (menu.layoutParams.width >= 0) {
                MeasureSpec.makeMeasureSpec(menu.layoutParams.width, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            menu.measure(menuWidthSpec, innerHeightSpec)
            menuWidth += menu.measuredWidth
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val content = getChildAt(0)
        content.layout(paddingLeft, paddingTop, paddingLeft + content.measuredWidth, paddingTop + content.measuredHeight)
        // Menus start at the content's right edge, outside the visible box until scrollX grows.
        var left = content.right
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (menu.visibility == View.GONE) continue
            menu.layout(left, paddingTop, left + menu.measuredWidth, paddingTop + menu.measuredHeight)
            left += menu.measuredWidth
        }
        // If menus shrank or went GONE since the row opened, the scroll is clamped. For example,
        // scrollX 200 with menuWidth now 120 becomes 120.
        if (scrollX > menuWidth) scrollTo(menuWidth, 0)
    }

    /** A new press: where it began, no drag yet, and any settling scroll stopped. */
    private fun press(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
        lastX = ev.x
        dragging = false
        // A press on a row that is still settling stops it where it is, so the finger takes over
        // from that point.
        scroller.abortAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return false
        when (ev.actionMasked) {
            // ACTION_DOWN is never intercepted, so children still get the press and taps on
            // content or menu buttons reach them.
            MotionEvent.ACTION_DOWN -> press(ev)
            MotionEvent.ACTION_MOVE -> if (startsDrag(ev)) return true
            MotionEvent.ACTION_UP -> {
                // A tap on the part of the content still showing closes the open menu.
                if (scrollX > 0 && ev.x < width - scrollX) {
                    smoothScrollTo(0)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With swiping off, touches get the plain view handling, with no drag and no settle.
        if (!isSwipeEnable) return super.onTouchEvent(ev)
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> press(ev)
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && startsDrag(ev)) {
                    // The press that began as a tap on this view no longer counts as one.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    // Passes a cancel to the View's own handling so it drops the pressed state and
                    // the pending click that began at ACTION_DOWN.
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    // The amount is positive when the finger moves left, which opens the menu.
                    // Take lastX 100.0 and ev.x 97.6: delta is 2 after truncation, and lastX
                    // becomes 98.0, so the 0.4 carries into the next move.
                    val delta = (lastX - ev.x).toInt()
                    // Clamped so a drag can never scroll right of closed or past the fully open
                    // menu.
                    scrollTo((scrollX + delta).coerceIn(0, menuWidth), 0)
                    lastX -= delta
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                tracker.computeCurrentVelocity(1000)
                // Read before the tracker is recycled on the next line; the tracker is then
                // cleared so the next gesture obtains a new one.
                val velocityX = tracker.xVelocity
                tracker.recycle()
                velocityTracker = null
                if (wasDragging) {
                    val open = when {
                        // A negative velocity means a leftward fling, which opens the menu
                        // whatever the position. Without a fling, with menuWidth 160 and scrollX
                        // 90, the menu opens because 90 > 80; with scrollX 80 it closes.
                        velocityX <= -minFlingVelocity -> true
                        velocityX >= minFlingVelocity -> false
                        else -> scrollX > menuWidth / 2
                    }
                    smoothScrollTo(if (open) menuWidth else 0)
                    return true
                }
            }
        }
        // Events that are not part of a drag go to the View's click and press handling. Returning
        // true keeps the rest of the gesture coming to this view.
        super.onTouchEvent(ev)
        return true
    }

    /**
     * True once the finger has moved past the touch slop more sideways than up or down; from then
     * on the parent may not take the gesture.
     */
    private fun startsDrag(ev: MotionEvent): Boolean {
        val dx = ev.x - downX
        val dy = ev.y - downY
        if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
            dragging = true
            // Restarted at the current x, so the row does not jump by the slop distance the finger
            // already covered.
            lastX = ev.x
            // From here on, parents such as a scrolling list cannot take the gesture away
            // mid-swipe.
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }
        return false
    }

    private fun smoothScrollTo(x: Int) {
        // Starts from the current scrollX, so a settle that begins partway covers only the
        // remaining distance, always in 250 ms.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, SETTLE_DURATION_MS)
        postInvalidateOnAnimation()
    }

    /**
     * Called while drawing. Each frame applies the scroller's position and asks for another frame
     * until the scroller finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.abortAnimation()
        scrollTo(0, 0)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SETTLE_DURATION_MS = 250
    }
}
