/*
 * Unwraps server response wrappers and launches coroutines that catch exceptions. Each handleResp
 * variant passes a non-null response to handleZJResponse. It then returns the data on success, or
 * null otherwise after sending the message to errMsg, which shows a toast by default. handleRespV2
 * runs the same check but calls success, or shows a toast and calls errMsg. safeLaunch runs a
 * block and prints any Exception it throws.
 */
package com.zalbetix.zj.network.coroutine

import android.os.Looper
import android.widget.Toast

import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.showToast
import com.zalbetix.zj.network.handleZJResponse

import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.ZJException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

inline fun <T> BaseDataResponse<T>?.handleResp(
    errMsg: (String) -> Unit = {
        showToast(HLApplication.instance, it)
    }
): T? {
    // Stays null for a null receiver or a failed status, so callers cannot tell these cases apart
    // from null data.
    var result: T? = null
    this?.also {
        handleZJResponse(it)
        if (it.isStatusSuccess) {
            result = it.data
        } else {
            errMsg(it.message)
        }
    }
    return result
}

inline fun <T> BaseListResponse<T>?.handleResp(
    errMsg: (String) -> Unit = {
        showToast(HLApplication.instance, it)
    }
): List<T>? {
    var result: List<T>? = null
    this?.also {
        handleZJResponse(it)
        if (it.isStatusSuccess) {
            result = it.data
        } else {
            errMsg(it.message)
        }
    }
    return result
}

inline fun BaseResponse.handleRespV2(
    success: () -> Unit,
    errMsg: (String) -> Unit = {
    }
) {
    handleZJResponse(this)
    if (this.isStatusSuccess) {
        success()
    } else {
        // The toast always shows on failure, so errMsg adds handling rather than replacing it.
        showToast(HLApplication.instance, this.message)
        errMsg(this.message)
    }
}

fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit) {
    launch {
        try {
            block()
        } catch (t: Exception) {
            t.printStackTrace()
            // Off the main thread the error is only printed, and exceptions other than these two
            // types are never toasted.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (t is ZJException) {
                    Toast.makeText(
                        HLApplication.instance,
                        t.msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (t is HttpException) {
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
