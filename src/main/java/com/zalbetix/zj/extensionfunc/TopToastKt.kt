/*
 * Shows a toast pinned to the top of the screen using a custom layout. One Toast and its view are
 * kept in file-level state and reused by every call. The resource-id and Fragment overloads all
 * route into the Context CharSequence version.
 */
@file:JvmName("TopToastKt")

package com.zalbetix.zj.extensionfunc

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.zalbetix.zj.R

private lateinit var toast: Toast

private lateinit var toastView: View

@SuppressLint("InflateParams")
fun Context.showTopToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // Built only on the first call, so the duration and context given then stay fixed, and later
    // calls just swap the text.
    if (!::toast.isInitialized) {
        toastView = LayoutInflater.from(this).inflate(R.layout.view_top_toast, null, false)
        toast = Toast(this)
        toast.duration = duration
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.view = toastView
    }
    toast.setText(text)
    toast.show()
}

fun Context.showTopToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val string = resources.getString(resId)
    showTopToast(string, duration)
}

/**
 * Does nothing when the fragment has no activity.
 */
fun Fragment.showTopToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    activity?.apply {
        this.showTopToast(text, duration)
    }
}

fun Fragment.showTopToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    activity?.apply {
        this.showTopToast(resId, duration)
    }
}
