/*
 * Chooses the first screen at launch. When the launcher_config is_enable setting is false, only an
 * unavailability dialog is shown. A user still in the registration flow is forwarded at once while
 * the push id is registered in the background. Everyone else waits 1.5 seconds, then jumpActivity
 * picks the main screen or the login guide by login state.
 */
package com.zalbetix.zj.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.push.PushManager
import com.zalbetix.zj.ui.register.LoginRegisterGuideActivity
import com.zalbetix.zj.utils.LoginCacheUtil
import com.zalbetix.zj.utils.RegisterProcessUtils
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.commondialog.CommonDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.getSettingBoolean
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.Launcher
import retrofit2.HttpException

class SplashActivity : BaseActivity(R.layout.activity_splash_v2) {
    /**
     * Routes by ZJCacheUtils.isLogin. Logged-in users get the main screen with the NEW_TASK and
     * CLEAR_TOP flags; others get the login/register guide with no extra flags. In both cases the
     * splash finishes, so Back does not return to it.
     */
    private fun jumpActivity() {
        if (ZJCacheUtils.isLogin) {
            val intent = Intent(this, MainActivityV2::class.java)
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            val intent = Intent(this, LoginRegisterGuideActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Launcher.get()
        val isEnable =
            BaseApplication.instance.getSettingBoolean("launcher_config", "is_enable", true)
        // Returning here skips all routing, so a disabled app only shows the dialog, and the
        // activity closes only when the confirm button is tapped.
        if (!isEnable) {
            //关闭APP
            val commonDialog = CommonDialog(layout = R.layout.dialog_get_contact_tip,
                bindView = { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "由于某些原因，APP暂时不可用，十分抱歉~"
                    view.findViewById<SuperButton>(R.id.sbt_confirm)
                        .setOnAvoidMultipleClickListener {
                            dialog.dismiss()
                            finish()
                        }
                }
            )
            commonDialog.show(supportFragmentManager)
            return
        }
        if (LoginCacheUtil.isRegisterProcess()) {
            // The push registration runs in GlobalScope, so it is not awaited and not tied to this
            // activity. The jump and finish below happen at once, and the coroutine may outlive
            // the splash.
            GlobalScope.launch {
                try {
                    val regId = PushManager.getRegId()
                    PushManager.pushDevice(regId, "android")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Toasts appear only when the catch runs on the main looper, and only for
                    // ZJException (its msg) or HttpException (a fixed retry text). Any other
                    // exception is just printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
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
            RegisterProcessUtils.jumpRegisterProcess(this)
            finish()
        } else {
            // Waits a fixed 1500 ms, then delivers the tick on the main thread, because
            // jumpActivity starts activities. The subscription is passed to addToOwner with this
            // activity.
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    jumpActivity()
                }.addToOwner(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
