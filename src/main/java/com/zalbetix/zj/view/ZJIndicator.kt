package com.zalbetix.zj.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zalbetix.zj.dip2px

/**
 * ViewPager 的圆点指示器：在 [container] 里放 [count] 个圆点，当前页的圆点为白色、较宽
 */
class ZJIndicator(
    private val context: Context,
    private val count: Int,
    private val container: ViewGroup
) : ViewPager.OnPageChangeListener {

    private val dots = mutableListOf<View>()

    init {
        container.removeAllViews()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(dip2px(6), dip2px(6))
            params.marginStart = if (i == 0) 0 else dip2px(6)
            container.addView(dot, params)
            dots.add(dot)
        }
        select(0)
    }

    private fun select(position: Int) {
        dots.forEachIndexed { index, dot ->
            val selected = index == position
            dot.background = GradientDrawable().apply {
                cornerRadius = dip2px(3).toFloat()
                setColor(if (selected) Color.WHITE else Color.argb(102, 255, 255, 255))
            }
            dot.layoutParams = dot.layoutParams.apply {
                width = if (selected) dip2px(14) else dip2px(6)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        select(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
