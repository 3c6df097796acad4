/*
 * Reports an app wake-up to the server when invoked with true while a user is logged in. The
 * request runs in a GlobalScope coroutine and sends a platform string in the form
 * brand/model/Android release/androidID. Any failure is printed, and may also be shown as a toast.
 */
package com.zalbetix.zj

import android.os.Build
import android.os.Looper
import android.widget.Toast

import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import online.fenvavel.framework.network.ZJException

import retrofit2.HttpException

class LoginObserver(val app: HLApplication) : Function1<Boolean, Unit> {
    override fun invoke(wakeUp: Boolean) {
        if (wakeUp && ZJCacheUtils.isLogin) {
            GlobalScope.launch {
                try {
                    val platform =
                        Build.BRAND + "/" + Build.MODEL + "/Android " + Build.VERSION.RELEASE + "/" + app.androidID
                    val map = hashMapOf("platform" to platform)
                    HttpManager.zjApiService
                        .appWakeUp(
                            ZJRequestInterface.toRequestBody(map)
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A toast is attempted only when the coroutine is running on the main looper;
                    // otherwise the error is just printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // A ZJException shows its own msg and an HttpException shows a generic
                        // retry message, while other exceptions show nothing.
                        if (e is ZJException) {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.instance,
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
