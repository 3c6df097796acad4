/*
 * Tracks whether the app has any started activity by counting start and stop callbacks on the
 * Application, and reports foreground and background changes to a callback supplied by the caller.
 */
package com.zalbetix.zj.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

object AppStatusListener {

    /**
     * 注册应用生命周期监听器
     * @param application
     * @param isAppVisibleToUser 可在此返回的 Boolean 值判断应用是否在前台
     */
    fun register(application: Application, isAppVisibleToUser: (Boolean) -> Unit) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Number of activities currently between onStart and onStop, shared by every activity
            // for this one registration.
            private var activityStartCount = 0

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity?) {
                // Only the 0 to 1 change reports visible; when switching screens the new activity
                // starts before the old one stops, so the count stays above zero.
                if (++activityStartCount == 1) {
                    isAppVisibleToUser(true)
                }
            }

            override fun onActivityResumed(activity: Activity?) {}

            override fun onActivityPaused(activity: Activity?) {}

            override fun onActivityStopped(activity: Activity?) {
                // Reports hidden only when the last started activity stops; e.g. start A (1,
                // true), start B (2), stop A (1), stop B (0, false).
                if (--activityStartCount == 0) {
                    isAppVisibleToUser(false)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

            override fun onActivityDestroyed(activity: Activity?) {}
        })

    }
}
