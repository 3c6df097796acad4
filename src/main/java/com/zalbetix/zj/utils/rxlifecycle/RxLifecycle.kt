/*
 * Keeps one observer per LifecycleOwner. getObserver reuses a stored non-null observer, otherwise
 * creates one, which registers itself with the owner, and stores it.
 */
package com.zalbetix.zj.utils.rxlifecycle

import androidx.lifecycle.LifecycleOwner
import java.util.HashMap

val rxLifecycleMap = HashMap<LifecycleOwner, DisposableLifecycleObserver?>()

fun getObserver(owner: LifecycleOwner): DisposableLifecycleObserver {
    if (rxLifecycleMap.containsKey(owner)) {
        rxLifecycleMap[owner]?.let { return it }
    }
    val observer = DisposableLifecycleObserver(owner)
    rxLifecycleMap[owner] = observer
    return observer
}
