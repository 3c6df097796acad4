/*
 * Keeps one push-vendor token in a single process-wide instance and sends it to TIM on request.
 * setThirdPushToken only stores the token, and nothing reaches TIM until setPushTokenToTIM runs.
 * The token must therefore be set before the report is made. The brand check picks which
 * certificate id goes with the token.
 */
package com.zalbetix.zj.push.im

import android.text.TextUtils
import android.util.Log
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMOfflinePushToken
import com.tencent.imsdk.utils.IMFunc

/**
 * Holds the token the phone vendor's push service gave this device and reports it to TIM, so TIM
 * can push messages through that vendor while the app is not running.
 */
class ThirdPushTokenMgr private constructor() {

    /**
     * Stays null until a token arrives; each later set replaces it, and a report sends whatever
     * value is held when it is called.
     */
    private var mThirdPushToken: String? = null

    fun setThirdPushToken(token: String?) {
        mThirdPushToken = token
    }

    /**
     * Reports the stored token with the id of the vendor's push certificate. Nothing is reported
     * without a token or on a phone of another brand; TIM refuses it while nobody is signed in.
     */
    fun setPushTokenToTIM() {
        // Copied to a local, so the check and the send use one value even if the property changes
        // in between.
        val token = mThirdPushToken
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM: no token")
            return
        }
        // Brands are tested in this order. A phone that matches none returns before TIM is called.
        val bussId = when {
            IMFunc.isBrandXiaoMi() -> XM_PUSH_BUZID
            IMFunc.isBrandHuawei() -> HW_PUSH_BUZID
            IMFunc.isBrandMeizu() -> MZ_PUSH_BUZID
            IMFunc.isBrandOppo() -> OPPO_PUSH_BUZID
            IMFunc.isBrandVivo() -> VIVO_PUSH_BUZID
            else -> {
                Log.i(TAG, "setPushTokenToTIM: no vendor push on this phone")
                return
            }
        }
        // The outcome only reaches the log; neither callback retries or tells the caller.
        TIMManager.getInstance().setOfflinePushToken(TIMOfflinePushToken(bussId, token), object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
                Log.d(TAG, "setOfflinePushToken failed, code: $code desc: $desc")
            }

            override fun onSuccess() {
                Log.d(TAG, "setOfflinePushToken success")
            }
        })
    }

    companion object {
        private const val TAG = "ThirdPushTokenMgr"

        // Ids the IM console gives each vendor's push certificate; replace with the console's values at release.
        private const val XM_PUSH_BUZID = 0L
        private const val HW_PUSH_BUZID = 0L
        private const val MZ_PUSH_BUZID = 0L
        private const val OPPO_PUSH_BUZID = 0L
        private const val VIVO_PUSH_BUZID = 0L

        /**
         * Created once with the companion, so every getInstance call returns the same object and
         * the same stored token.
         */
        private val INSTANCE = ThirdPushTokenMgr()

        /**
         * Lets Java callers write ThirdPushTokenMgr.getInstance() without naming the companion.
         */
        @JvmStatic
        fun getInstance(): ThirdPushTokenMgr = INSTANCE
    }
}
