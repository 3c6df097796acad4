/*
 * Scales each ViewPager page by its offset from center, so the centered page is full size and its
 * neighbors are smaller.
 */
package com.zalbetix.zj.view

import android.view.View

import androidx.viewpager.widget.ViewPager

class GalleryTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1)
            page.scaleX = MAX_SCALE.also { page.scaleY = it }
        else {
            // For example, position 0.05 gives 0.95; from |position| 0.1 outward the scale stays
            // at MAX_SCALE.
            val newPos = Math.max(MAX_SCALE, 1 - Math.abs(position))
            page.scaleX = newPos
            page.scaleY = newPos
        }
    }

    companion object {
        private const val MAX_SCALE = 0.9f
    }
}
