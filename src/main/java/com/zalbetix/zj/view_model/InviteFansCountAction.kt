/*
 * Wraps the invite-fans count request as a function of an activity, so a caller can invoke it with
 * the screen that should show a loading dialog. Each call shows the dialog, launches the request
 * in the view model's scope, and stores the returned data, or null, in inviteFansCountData.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException

/**
 * Holding the view model lets the request run in viewModelScope, which is cancelled when the view
 * model is cleared, rather than being tied to the activity.
 */
internal class InviteFansCountAction(private val vm: MyWalletVM) : Function1<AppCompatActivity, Unit> {

    override fun invoke(activity: AppCompatActivity) {
        // Shown synchronously before the launch, so it is visible for the whole request.
        LoadingDialog.show(activity)

        vm.viewModelScope.launch {
            try {
                val resp = HttpManager.zjApiService.getInviteFansCount()
                vm.inviteFansCountData.value = resp?.let {
                    handleZJResponse(it)

                    if (it.isStatusSuccess) it.data
                    else run {
                        HLApplication.instance.showToast(it.message)
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                if (Looper.getMainLooper() == Looper.myLooper()) {
                    when (e) {
                        is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        is retrofit2.HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            } finally {
                // Runs when the coroutine ends, after the request finishes or fails.
                LoadingDialog.hide()
            }
        }
    }
}
