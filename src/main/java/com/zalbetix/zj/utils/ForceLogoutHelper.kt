/*
 * Clears the cached user and shows one non-cancelable confirm dialog over the current activity.
 * Pressing confirm closes every activity and opens the phone login screen, unless the user is
 * already on one of the two login screens. The shared isShowing flag stops a second dialog from
 * stacking: it is set after the dialog is shown and cleared on confirm or dismiss. The work runs
 * in the current activity's lifecycleScope. Failures are printed, and on the main thread a
 * ZJException or HttpException also shows a toast.
 */
package com.zalbetix.zj.utils

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.ui.register.CaptchaLoginActivityV2
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import com.zalbetix.zj.view.commondialog.CommonDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

object ForceLogoutHelper {
    /**
     * Held by the singleton for every caller, so any call made while a dialog is up does nothing.
     */
    private var isShowing = false

    fun show(message: String) {
        if (!isShowing) {
            // The top activity must be an AppCompatActivity, and this cast runs outside the try
            // below.
            val activity = AppManager.getAppManager().currentActivity() as AppCompatActivity
            activity.lifecycleScope.launch {
                try {
                    // The user is cleared before the dialog is built, so the session is dropped
                    // even if showing the dialog fails.
                    ZJCacheUtils.user = null
                    val confirmDialog =
                        CommonDialog(R.layout.dialog_confirm) { contentView, commonDialog ->
                            commonDialog.isCancelable = false
                            commonDialog.dialog?.setCanceledOnTouchOutside(false)
                            // This resets the guard on every way the dialog can close, so a later
                            // call can show a new dialog.
                            commonDialog.dialog?.setOnDismissListener {
                                isShowing = false
                            }
                            contentView.findViewById<TextView>(R.id.tv_message).text = message
                            contentView.findViewById<SuperButton>(R.id.sbt_confirm)
                                .setOnAvoidMultipleClickListener {
                                    commonDialog.dismiss()
                                    isShowing = false
                                    // On either login screen the user is already where logout
                                    // leads, so only the dialog closes.
                                    if (activity is LoginPhoneActivityV2 || activity is CaptchaLoginActivityV2) {

                                    } else {
                                        // The whole stack is finished first so that back cannot
                                        // return to screens that needed the old session.
                                        AppManager.getAppManager().finishAllActivity()
                                        val i = Intent(activity, LoginPhoneActivityV2::class.java)
                                        i.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                        activity.startActivity(i)
                                    }
                                }
                        }
                    confirmDialog.show(activity.supportFragmentManager)
                    // The flag is set only after show returns, so if show throws it stays false
                    // and the next call tries again.
                    isShowing = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Toasts appear only on the main looper. Exception types other than the two
                    // below are only printed.
                    val isUiThread = Looper.getMainLooper() == Looper.myLooper()
                    if (isUiThread) {
                        when (e) {
                            is ZJException -> Toast.makeText(
                                HLApplication.getInstance(),
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                            is HttpException -> Toast.makeText(
                                HLApplication.getInstance(),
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
