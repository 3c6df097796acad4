/*
 * Base for cloud push popup activities. Each one sets slide transitions on its window, inflates
 * the layout passed to the constructor, and by default makes the status bar translucent.
 * Subclasses override isSetStatusBar to keep the normal status bar.
 */
package com.zalbetix.zj.push.ali

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Window
import androidx.annotation.LayoutRes
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.jaeger.library.StatusBarUtil
import com.zalbetix.zj.R
import online.fenvavel.framework.hideInputMethod

abstract class BasePushActivity(@LayoutRes val layoutResId: Int) : AndroidPopupActivity() {

    protected fun initTransition() {
        val transition = TransitionInflater.from(this).inflateTransition(R.transition.slide)
        window.exitTransition = transition
        window.enterTransition = transition
        window.reenterTransition = transition
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView because window features must be requested
        // before content is added.
        initTransition()
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        if (isSetStatusBar) {
            //设置沉浸式状态栏
            StatusBarUtil.setTranslucent(this, 0)
        }




    }


    open val isSetStatusBar: Boolean
        get() = true

    override fun onBackPressed() {
        // Hides the soft keyboard before leaving the screen.
        window.decorView.rootView.hideInputMethod()
        super.onBackPressed()
    }

}
