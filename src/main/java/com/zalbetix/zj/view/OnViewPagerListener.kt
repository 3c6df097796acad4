/*
 * Callbacks a paged view reports: setup done, a page released, a page selected.
 */
package com.zalbetix.zj.view

import android.view.View

interface OnViewPagerListener {

    fun onInitComplete(view: View)

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
