/*
 * Default bookkeeping for disposables. disposeAll clears the composite and sets it to null, so any
 * later addDisposable call does nothing.
 */
package com.zalbetix.zj.utils.rxlifecycle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface RxLifecycleOwner {
    var disposables: CompositeDisposable?

    /**
     * 添加disposable
     */
    fun addDisposable(dis: Disposable) {
        disposables?.add(dis)
    }

    /**
     * 销毁所有disposable
     */
    fun disposeAll() {
        disposables?.clear()
        disposables = null
    }
}
