/*
 * Handler for retryWhen that resubscribes after a delay growing linearly with the attempt number.
 * It passes the error on once more than maxRetries errors have arrived.
 */
package com.zalbetix.zj.utils.rxlifecycle

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * 有延时的retry
 */
class RetryDelay(private val maxRetries: Int, private val retryDelayMillis: Int) :
    Function<Observable<out Throwable>, ObservableSource<*>> {
    /**
     * Counted per instance and never reset here, so all subscriptions sharing one instance share
     * the count.
     */
    private var retryCount = 0
    override fun apply(observable: Observable<out Throwable>): ObservableSource<*> {
        // Example with maxRetries 2 and 3000 ms: it waits 3000 ms, then 6000 ms, and the third
        // error is emitted.
        return observable.flatMap { throwable ->
            retryCount++
            if (retryCount > maxRetries) {
                Observable.error<Any>(throwable)
            } else Observable.timer(
                (retryCount * retryDelayMillis).toLong(),
                TimeUnit.MILLISECONDS
            )
        }
    }

}
