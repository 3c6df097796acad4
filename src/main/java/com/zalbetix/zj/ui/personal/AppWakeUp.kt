/*
 * Sends a wake-up call to the app API, with the device described as one platform string in the
 * request body.
 */
package com.zalbetix.zj.ui.personal

import android.os.Build
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface

suspend fun wakeUpApp() {
    // Slash-joined as brand/model/Android release/androidID, so release 13 gives "Android 13" as
    // the third part.
    val platform = "${Build.BRAND}/${Build.MODEL}/Android ${Build.VERSION.RELEASE}/${HLApplication.instance.androidID}"
    HttpManager.zjApiService
        .appWakeUp(
            ZJRequestInterface.toRequestBody(
                hashMapOf(
                    "platform" to platform
                )
            )
        )
}
