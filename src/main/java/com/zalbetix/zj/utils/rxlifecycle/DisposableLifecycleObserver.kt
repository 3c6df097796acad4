/*
 * Holds the Rx disposables of one LifecycleOwner and registers itself with that owner when built.
 * On ON_DESTROY it disposes them, unregisters, and removes the owner's rxLifecycleMap entry, so a
 * later getObserver builds a new one.
 */
package com.zalbetix.zj.utils.rxlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

class DisposableLifecycleObserver(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver, RxLifecycleOwner {
    override var disposables: CompositeDisposable? = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeAll()
        lifecycleOwner.lifecycle.removeObserver(this)
        rxLifecycleMap.remove(lifecycleOwner)
    }
}
