/*
 * Hosts a headless fragment that starts activities for a result and republishes each result
 * through an RxJava PublishSubject. getHolderFragment reuses one instance per FragmentManager,
 * found by tag, so callers that share a manager also share one result stream.
 */
package com.zalbetix.zj.utils.activitystarter

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 相当于代理人的Fragment，提供startActivityForResult方法的调用源对象
 */

/**
 * holder fragment 的 tag
 */
val HOLDER_FRAGMENT_TAG = HolderFragment::class.java.name

/**
 * RxActivityStarter的会话回调fragment保存类，通过其在调用本fragment的宿主处回调onActivityResult结果
 */
class HolderFragment : Fragment() {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only results that arrive after it
     * subscribes.
     */
    private val mResultPublisher = PublishSubject.create<ActivityResult>()

    val resultPublisher: Observable<ActivityResult>
        get() = mResultPublisher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReenterTransition(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results whose data Intent is null are not emitted. Every other result goes to all
        // subscribers, whatever its requestCode.
        if (data != null) {
            mResultPublisher.onNext(ActivityResult(data, requestCode, resultCode))
        }
    }

    companion object {

        /**
         * 获取此保存类（类采用单例模式）
         */
        fun getHolderFragment(fragmentManager: FragmentManager): HolderFragment {
            var holderFragment: HolderFragment? = (fragmentManager.findFragmentByTag(HOLDER_FRAGMENT_TAG) as HolderFragment?)
            if (holderFragment == null) {
                holderFragment = HolderFragment()
                fragmentManager.beginTransaction().add(holderFragment, HOLDER_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
                // Runs the add right away, so an immediate second call finds the fragment by tag
                // instead of adding another.
                fragmentManager.executePendingTransactions()
            }
            return holderFragment
        }
    }
}
