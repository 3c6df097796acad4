/*
 * Copies every entry of HttpManager.header onto each outgoing request. If adding any header
 * throws, the original request is sent with none of the shared headers.
 */
package com.zalbetix.zj.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val set = HttpManager.header.entries

        val request = chain.request()
        val builder = request.newBuilder()

        try {
            for (entry in set) {
                val key = entry.key
                val value = entry.value
                // addHeader throws on characters that headers do not allow, such as a non-ASCII
                // gps value, which triggers the fallback below.
                builder.addHeader(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return chain.proceed(request)
        }
        return chain.proceed(builder.build())
    }
}
