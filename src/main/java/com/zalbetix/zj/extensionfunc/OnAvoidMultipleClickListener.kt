/*
 * A callback with one method that receives the clicked View.
 */
package com.zalbetix.zj.extensionfunc

import android.view.View

/**
 * 防重复点击
 */
interface OnAvoidMultipleClickListener {
    fun avoidMultipleClickListener(v: View)
}
