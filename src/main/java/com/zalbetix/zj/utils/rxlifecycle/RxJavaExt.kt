/*
 * Rx helpers for disposing subscriptions with a lifecycle owner, running work on io with results
 * on the main thread, and turning unsuccessful BaseResponse values into errors.
 */
package com.zalbetix.zj.utils.rxlifecycle

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.ZJException
import com.zalbetix.zj.network.handleZJResponse

/**
 * The disposable is added to the owner's shared observer and disposed when that owner reaches
 * ON_DESTROY.
 */
fun Disposable.addToOwner(owner: LifecycleOwner) {
    getObserver(owner).addDisposable(this)
}

/**
 * Retries up to two times after 3000 ms and then 6000 ms before the error reaches main-thread
 * subscribers.
 */
fun <T> Observable<T>.io2mainWithRetry() = compose { upstream ->
    upstream
        .subscribeOn(Schedulers.io())
        .retryWhen(RetryDelay(2, 3000))
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : BaseResponse> checkResponse(): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
        upstream.flatMap { t ->
            handleZJResponse(t)
            // handleZJResponse runs on every response before this check; a failure becomes
            // ZJException carrying the response message.
            if (t.isStatusSuccess) {
                createData(t)
            } else Observable.error(ZJException(t.message))
        }
    }
}

/**
 * Emits the one value, then completes; an exception thrown downstream in onNext is sent on as
 * onError.
 */
fun <T : Any> createData(data: T) = Observable.create(ObservableOnSubscribe<T> { emitter ->
    try {
        emitter.onNext(data)
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.onError(e)
    }
})
