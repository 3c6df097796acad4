/*
 * Starts an activity for a result from either an activity or a fragment. It returns the shared
 * HolderFragment result stream of that host's fragment manager.
 */
package com.zalbetix.zj.utils.activitystarter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.Observable

object RxActivityStarter {

    const val DEFAULT_REQUEST_CODE = 2020

    /**
     * 添加剥夺宿主，即兼容AppActivity类
     * @param from
     */
    fun start(from: AppCompatActivity, intent: Intent,requestCode: Int = DEFAULT_REQUEST_CODE): Observable<ActivityResult> {
        val fragmentManager = from.supportFragmentManager
        val act = HolderFragment.getHolderFragment(fragmentManager)
        act.startActivityForResult(
            intent,
            requestCode
        )
        // The returned Observable carries every later result of this holder, not only the one for
        // this requestCode.
        return act.resultPublisher
    }

    /**
     * 添加被剥夺宿主，即兼容AppFragment类
     * @param from
     */
    fun start(from: Fragment, intent: Intent, requestCode: Int = DEFAULT_REQUEST_CODE): Observable<ActivityResult> {
        // The child manager places the holder inside this fragment, separate from the activity's
        // own holder.
        val fragmentManager = from.childFragmentManager
        val act = HolderFragment.getHolderFragment(fragmentManager)
        act.startActivityForResult(
            intent,
            requestCode
        )
        return act.resultPublisher
    }

}
