/*
 * Adds a list payload, empty by default, to the shared response fields.
 */
package online.fenvavel.framework.network

open class BaseListResponse<T> : BaseResponse() {

    @get:JvmName("data")
    var data: List<T> = listOf()

    fun getData(): List<T> = data

}
