/*
 * Holds process-wide network state: the header map that NetworkHeaderInterceptor copies onto every
 * request, and two service proxies built once against serverApiUrl and serverApiUrlV2.
 */
package com.zalbetix.zj.network

import com.zalbetix.zj.HLApplication

import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.getSettingString

class HttpManager {

    companion object {
        /**
         * Setting null or an empty string removes Authorization, so later requests go out without
         * it. Any other value replaces the previous one.
         */
        var userCode: String? = null
            set(value) {
                if (value.isNullOrEmpty()) {
                    header.remove("Authorization")
                } else {
                    header["Authorization"] = value
                }
                field = value
            }

        val header = hashMapOf(
            "Content-Type" to "application/json",  //添加公共参数
            "AppVersion" to BaseApplication.version,
            "Platform" to "Android",
            "gps" to HLApplication.instance.getSettingString(key = "gps", defaultValue = "")
        )

        val apiService: ApiService =
            AppClient.retrofit(HLApplication.instance.serverApiUrl)
                .create(ApiService::class.java)
        val zjApiService: ZJApiService =
            AppClient.retrofit(HLApplication.instance.serverApiUrlV2)
                .create(ZJApiService::class.java)
    }
}
