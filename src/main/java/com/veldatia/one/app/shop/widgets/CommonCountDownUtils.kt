/*
 * Runs a once-per-second countdown bound to a lifecycle owner. start publishes the remaining count
 * into a fresh MediatorLiveData on the main thread, stop pushes STOP and halts ticking, and the
 * owner's ON_DESTROY ends both.
 */
package com.veldatia.one.app.shop.widgets

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Registers itself at construction, so onDestroy runs when the owner is destroyed.
 */
class CommonCountDownUtils(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    private var liveData: MediatorLiveData<Long>? = null
    private var mDisposable: Disposable? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @SuppressLint("SimpleDateFormat")
    fun start(count: Int) {
        // Each start replaces the LiveData, so callers must read countDownLiveData again after
        // start.
        if (liveData != null) {
            liveData!!.removeObservers(lifecycleOwner)
            liveData = null
        }
        liveData = MediatorLiveData()
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        // take(count + 1) yields aLong 0..count, so count 3 emits 3, 2, 1, 0, the last equal to
        // OVER.
        mDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .take(count + 1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                if (liveData != null) {
                    liveData!!.value = count - (aLong)
                }
            }
    }


    fun stop() {
        if (liveData != null) {
            // No tick produces -1, so observers can tell a manual stop from reaching zero.
            liveData!!.value = STOP
        }
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    val countDownLiveData: MediatorLiveData<Long>?
        @JvmName("countDownLiveData") get() = liveData

    fun getCountDownLiveData(): MediatorLiveData<Long>? = liveData

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        if (liveData != null) {
            liveData!!.removeObservers(lifecycleOwner)
            liveData = null
        }
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    companion object {
        const val STOP = -1L
        const val OVER = 0L
    }
}
