/*
 * Builds Retrofit instances that parse JSON with Gson and return RxJava 2 Observables, all built
 * from one OkHttpClient.Builder that is configured once with the header interceptor, a custom SSL
 * factory and fixed timeouts.
 */
package com.zalbetix.zj.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import online.fenvavel.framework.network.SSLFactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AppClient {
    /**
     * 网络配置
     */
    private val apiClientBuilder = AppClientBuilder()


    fun retrofit(serverUrl: String): Retrofit = Retrofit.Builder().apply {
        baseUrl(serverUrl)
        addConverterFactory(GsonConverterFactory.create())
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Each call builds a fresh OkHttpClient from the same shared builder. Every Retrofit
        // instance therefore gets the same interceptor, SSL and timeout settings.
        client(apiClientBuilder.builder.build())
    }.build()

    class AppClientBuilder(val builder: OkHttpClient.Builder = OkHttpClient.Builder()) {

        init {
            // This runs once, when AppClient is first used. Connect, read and write timeouts are
            // all 200 seconds, and failed connections are retried.
            builder.addInterceptor(NetworkHeaderInterceptor())
                .sslSocketFactory(SSLFactory.getInstance().getSSLSocketFactory(),
                    SSLFactory.getInstance().getX509TrustManager())
                .connectTimeout(200, TimeUnit.SECONDS)
                .readTimeout(200, TimeUnit.SECONDS)
                .writeTimeout(200, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
        }
    }

}
