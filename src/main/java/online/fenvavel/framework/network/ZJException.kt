/*
 * An error whose text BasicObserver shows to the user as a toast.
 */
package online.fenvavel.framework.network

data class ZJException(val msg: String) : Exception()
