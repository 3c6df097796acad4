/*
 * A ViewPager whose paging can be switched off through setCanScroll. While it is off, both touch
 * entry points return false, so the pager neither intercepts nor consumes swipes. An
 * IllegalArgumentException thrown by the base touch handling is printed and treated as an
 * unhandled event.
 */
package com.zalbetix.zj.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 修复ViewPager滑动异常
 *
 */
class ViewPagerFixed : ViewPager {
    private var isCanScroll = true   // onTouchEvent & onInterceptTouchEvent 两个函数都得做处理，否则无法控制 viewpager的禁止滑动

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setCanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false tells the parent the event was not consumed, so the event can reach
        // other views.
        return try {
            if (isCanScroll) {
                super.onTouchEvent(ev)
            } else {
                false
            }
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (isCanScroll) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
