/*
 * Logs the app out from any activity: in the activity's lifecycle scope it notifies PushManager,
 * drops the cached user, finishes tracked activities and opens the phone login screen. Failures
 * are printed and may surface as toasts.
 */
package com.zalbetix.zj.view_model

import android.content.Intent
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.push.PushManager
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

internal object LogoutAction : (AppCompatActivity) -> Unit {
  override fun invoke(activity: AppCompatActivity) {
    activity.lifecycleScope.launch {
      try {
        // If this call throws, the later steps are skipped, so the cached user stays set and no
        // navigation happens.
        PushManager.pushDevice("", "")
        ZJCacheUtils.user = null
        AppManager.getAppManager().finishAllActivity()
        val intent = Intent(
          activity,
          LoginPhoneActivityV2::class.java
        ).apply {
          // CLEAR_TOP removes activities above an existing login instance in its task instead of
          // stacking a new copy.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity.startActivity(intent)
      } catch (e: Exception) {
        e.printStackTrace()
        if (Looper.getMainLooper() == Looper.myLooper()) {
          when (e) {
            is ZJException -> Toast.makeText(HLApplication.getInstance(), e.msg, Toast.LENGTH_SHORT)
              .show()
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
