/*
 * Adds a nullable payload of type T to the shared response fields.
 */
package online.fenvavel.framework.network

open class BaseDataResponse<T> : BaseResponse() {

    var data: T? = null

}
