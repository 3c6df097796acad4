package online.fenvavel.framework.activity

import android.app.Activity
import java.util.Stack

/**
 * Stack of the live activities, oldest first; com.zalbetix.zj.ActivityTracker adds each created
 * activity and removes it once destroyed. Used on the main thread only.
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity?) {
        activity ?: return
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity?) {
        activity ?: return
        activityStack.remove(activity)
    }

    /**
     * The most recently created activity still on the stack; throws when the stack is empty.
     */
    fun currentActivity(): Activity = activityStack.lastElement()

    /**
     * Finishes every activity of exactly this class.
     */
    fun finishActivity(cls: Class<*>) {
        activityStack.filter { it.javaClass == cls }.forEach {
            activityStack.remove(it)
            it.finish()
        }
    }

    fun finishAllActivity() {
        val activities = activityStack.toList()
        activityStack.clear()
        activities.forEach { it.finish() }
    }

    fun isOpenActivity(cls: Class<*>): Boolean = activityStack.any { it.javaClass == cls }

    /**
     * Finishes every activity except those of the given class.
     */
    fun killAll(cls: Class<*>) {
        activityStack.filter { it.javaClass != cls }.forEach {
            activityStack.remove(it)
            it.finish()
        }
    }

    companion object {
        private val manager by lazy { AppManager() }

        @JvmStatic
        fun getAppManager(): AppManager = manager
    }
}
