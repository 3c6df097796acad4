/*
 * Fetches the wallet summary, copies it into the view model's account, real-name and wallet
 * fields, and re-posts part of it on an event bus, while failures surface as toasts. When
 * showLoading is true, the loading dialog is hidden on both the normal and the exception path.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.model.UserWalletInfoInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

internal suspend fun MyWalletVM.loadMyWalletData(showLoading: Boolean) {
    try {
        val resp = HttpManager.zjApiService.getMyWallet()
        // A null response or a non-success status gives null data, and in that case every field
        // below keeps its previous value.
        val data = resp?.let {
            handleZJResponse(it)

            if (it.isStatusSuccess) {
                it.data
            } else {
                HLApplication.instance.showToast(it.message)
                null
            }
        }

        data?.let {
            alipayAccount.value = it.alipayAccount
            alipayRealName.value = it.alipayRealName
            walletData.value = it

            // Listeners on this key receive only coin, ore and currentRate, with currentRate sent
            // as purificationRate.
            LiveEventBus
                .get<UserWalletInfoInfo>("notify_user_home_wallet_update")
                .post(UserWalletInfoInfo().apply {
                    this.goldCoin = it.goldCoin
                    this.goldOre = it.goldOre
                    this.purificationRate = it.currentRate
                })
        }

        if (showLoading) {
            LoadingDialog.hide()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (showLoading) {
            LoadingDialog.hide()
        }
        // Toasts are made only on the main looper thread. Elsewhere, and for other exception
        // types, the error is only printed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            when (e) {
                is ZJException -> Toast.makeText(
                    HLApplication.instance,
                    e.msg,
                    Toast.LENGTH_SHORT
                ).show()

                is HttpException -> Toast.makeText(
                    HLApplication.instance,
                    "服务器开小差了，请重试",
                    Toast.LENGTH_SHORT
                ).show()

                else -> {}
            }
        }
    }
}
