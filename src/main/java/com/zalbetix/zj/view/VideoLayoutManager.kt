/*
 * Lays out a RecyclerView as vertical pages and reports paging events to registered listeners.
 * Attaching to a RecyclerView hooks up the PagerSnapHelper and registers this manager as the child
 * attach listener. scrollVerticallyBy stores the latest scroll direction in diffY, which detach
 * callbacks use to tell listeners which way a page left. Reaching the idle state reports the
 * snapped page as selected.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class VideoLayoutManager : LinearLayoutManager, RecyclerView.OnChildAttachStateChangeListener {

    var pagerSnapHelper = PagerSnapHelper()
    /**
     * Holds the last dy seen by scrollVerticallyBy. A positive value means the content moved
     * toward later positions.
     */
    var diffY = 0
    var viewPagerListeners = arrayListOf<OnViewPagerListener>()

    /**
     * 是否可以滑动
     */
    private var isScrollEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * An IndexOutOfBoundsException thrown during layout is logged and swallowed instead of
     * propagating.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("TAG", "meet a IOOBE in RecyclerView:$e", e);
        }
    }




    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addOnChildAttachStateChangeListener(this)
        pagerSnapHelper.attachToRecyclerView(view)
    }

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    override fun canScrollVertically(): Boolean {
        // Both conditions must hold. With isScrollEnabled false, vertical scrolling is refused
        // even though the orientation allows it.
        return isScrollEnabled && super.canScrollVertically()
    }

    override fun onChildViewAttachedToWindow(view: View) {

    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // A diffY above 0 reports true. For example, a page pushed off the top by a scroll with dy
        // = 40 gives true, while a dy of 0 or less gives false.
        val position = getPosition(view)
        viewPagerListeners.forEach {
            if (this.diffY > 0) {
                it.onPageRelease(true, position)
            } else {
                it.onPageRelease(false, position)
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // This runs only when the snap helper finds a snapped view. The position passed is the
            // first visible item, and the flag is true only for the last one, e.g. position 9 when
            // itemCount is 10.
            val viewIdle: View? = pagerSnapHelper.findSnapView(this)
            if (viewIdle != null) {
                viewPagerListeners.forEach {
                    val position = findFirstVisibleItemPosition()
                    it.onPageSelected(
                        position,
                        position == itemCount - 1
                    )
                }

            }
        }

        super.onScrollStateChanged(state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        this.diffY = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    fun addOnViewPagerListener(listener: OnViewPagerListener) {
        viewPagerListeners.add(listener)
    }

    fun removeOnViewPagerListener(listener: OnViewPagerListener) {
        viewPagerListeners.remove(listener)
    }

    fun cleanOnViewPagerListener() {
        viewPagerListeners.clear()
    }

}
