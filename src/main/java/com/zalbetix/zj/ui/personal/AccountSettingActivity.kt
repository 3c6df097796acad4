/*
 * Account settings screen: the toolbar back button finishes the activity, the password row opens
 * ModifyPasswordActivity, and the account row opens a two-button confirmation dialog. Confirming
 * calls the cancellation endpoint in a coroutine tied to this activity. On success it resets push
 * registration, clears the cached user, finishes every tracked activity and starts
 * LoginPhoneActivityV2 in a fresh task. Failures end in a toast chosen by response message or
 * exception type.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.allen.library.CommonTextView
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.push.PushManager
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.register.LoginPhoneActivityV2
import com.zalbetix.zj.view.commondialog.CommonDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.view.ToolbarLayout
import retrofit2.HttpException

class AccountSettingActivity : BaseActivity(R.layout.activity_account_settings) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        findViewById<CommonTextView>(R.id.ctx_modify_password).setOnAvoidMultipleClickListener {
            startActivity(Intent(this@AccountSettingActivity, ModifyPasswordActivity::class.java))
        }

        // The dialog reuses dialog_get_contact_charge and overwrites its title, content and button
        // texts inside the setup callback, so the layout only supplies the views.
        findViewById<CommonTextView>(R.id.ctx_account_logout).setOnAvoidMultipleClickListener {
            val dialog = CommonDialog(R.layout.dialog_get_contact_charge) { view, dialog ->
                view.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_title).text = "你确认不是手滑么？"
                view.findViewById<TextView>(R.id.tv_content).text = "账号注销后，所有的数据将全部清空（会员也将丢失），注销后相同的手机号1个月内不可再次注册。请谨慎操作！"
                view.findViewById<SuperButton>(R.id.sbt_left).text = "我手滑了"
                view.findViewById<SuperButton>(R.id.sbt_right).text = "确定注销"
                view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                    dialog.dismiss()
                }
                view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                    // The dialog closes before the request starts, and the request runs in
                    // lifecycleScope, so it is cancelled if the activity is destroyed mid-call.
                    dialog.dismiss()
                    lifecycleScope.launch {
                        try {
                            val response = HttpManager.zjApiService.cancellation()
                            // Exceptions from the call or from handleZJResponse skip both branches
                            // and go to the catch below.
                            response.handleZJResponse()
                            if (response.isStatusSuccess()) {
                                showToast("注销成功")
                                PushManager.pushDevice("", "")
                                ZJCacheUtils.user = null
                                // This finishes this activity as well, but its context is still
                                // used to build and start the login intent right after.
                                AppManager.getAppManager().finishAllActivity()
                                val intent = Intent(this@AccountSettingActivity, LoginPhoneActivityV2::class.java)
                                // NEW_TASK lets the login screen start even though the activity
                                // stack was just cleared; CLEAR_TOP removes anything above an
                                // existing LoginPhoneActivityV2.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            } else {
                                // A non-success status shows the server's message through the
                                // application context.
                                HLApplication.instance.showToast(response.message)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Toasts appear only on the main thread. ZJException shows its own
                            // msg, HttpException shows a fixed retry text, and any other exception
                            // only prints its stack trace.
                            if (Looper.getMainLooper() == Looper.myLooper()) {
                                if (e is ZJException) {
                                    Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                                } else if (e is HttpException) {
                                    Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
            dialog.show(supportFragmentManager)
        }
    }
}
