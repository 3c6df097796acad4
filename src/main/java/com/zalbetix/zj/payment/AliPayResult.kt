/*
 * Turns the key-value map returned by the Alipay SDK into a numeric status plus optional result
 * and memo text, ignoring any other keys.
 */
package com.zalbetix.zj.payment

import android.text.TextUtils

class AliPayResult(rawResult: Map<String, String>) {
    var resultStatus: Int
    var result: String? = null
    var memo: String? = null
    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }

    init {
        // 6001 is the fallback when the status key is absent or null; a non-numeric value makes
        // toInt throw NumberFormatException.
        resultStatus = 6001
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = if (rawResult[key] != null) rawResult[key]!!.toInt() else 6001
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }
}
