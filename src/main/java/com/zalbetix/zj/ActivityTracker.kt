/*
 * Mirrors the activity lifecycle into the AppManager activity stack: each created activity is
 * added and each destroyed one removed, while the other callbacks do nothing.
 */
package com.zalbetix.zj

import android.app.Activity
import android.app.Application
import android.os.Bundle

import online.fenvavel.framework.activity.AppManager

/**
 * 根据Activity的生命周期维护AppManager中的Activity栈
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity?) {
        // Pairs with the add in onActivityCreated, so destroyed activities do not stay on the
        // stack.
        AppManager.getAppManager().removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        AppManager.getAppManager().addActivity(activity)
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity?) {
    }
}
