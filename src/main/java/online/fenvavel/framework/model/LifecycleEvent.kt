/*
 * Holds a single callback that consumes a value of type T.
 */
package online.fenvavel.framework.model

data class LifecycleEvent<T>(val block: (T) -> Unit)
