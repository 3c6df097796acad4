/*
 * Runs a settings screen: initData binds SettingVM, wires each row's click handler, fills the
 * version and cache-size labels, then asks the view model for the black list. Row taps open other
 * screens through activityStart, clear the image cache in a coroutine, or open a chat with
 * customer service. The black-list label follows blackListData. A "notify_black_list" bus event
 * only raises isRefreshBlackList, and onResume turns that flag into one reload.
 */
package com.zalbetix.zj.ui.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalbetix.zj.databinding.ActivitySettingsV2Binding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.clearCache
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.glideCacheSize
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.chat.NotifySettingActivity
import com.zalbetix.zj.view_model.SettingVM
import java.io.Serializable
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.view.ToolbarLayout
import retrofit2.HttpException

class SettingActivityV2 : BaseDataBindingActivityV2<SettingVM, ActivitySettingsV2Binding>(R.layout.activity_settings_v2) {

    /**
     * Names SettingVM as the view model type the base activity exposes as mVm.
     */
    override fun providerVM(): Class<SettingVM> {
        return SettingVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Gives the layout's data-binding expressions access to mVm.
        dataBinding.viewModel = mVm
        initListener()
        dataBinding.ctxVersion.setRightTextString(com.zalbetix.zj.extensionfunc.packageName())
        // The size is measured in a coroutine tied to the activity lifecycle, so it is cancelled
        // if the screen is destroyed first; until it arrives the label is left as it was.
        lifecycleScope.launch {
            try {
                val size = glideCacheSize(this@SettingActivityV2)
                dataBinding.ctxClearCache.setLeftTextString("清理缓存 ($size)")
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts appear only when the catch runs on the main looper; any exception other
                // than ZJException or HttpException is just printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    when (e) {
                        is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        is HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Loads the black list once on start; later reloads happen only in onResume after
        // isRefreshBlackList was set.
        mVm.getBlackList()

    }

    private fun initListener() {
        // The count shown on this row is refreshed by the blackListData observer, not by this
        // click.
        dataBinding.ctxBlackList.setOnAvoidMultipleClickListener {
            mVm.blackList()
        }
        dataBinding.ctxAccount.setOnAvoidMultipleClickListener {
            activityStart<AccountSettingActivity>()
        }
        // This row is looked up by id instead of through dataBinding.
        findViewById<View>(R.id.ctx_notify_setting).setOnAvoidMultipleClickListener {
            activityStart<NotifySettingActivity>()
        }
        dataBinding.ctxClearCache.setOnAvoidMultipleClickListener {
            // Hiding the dialog, the toast and the label reset run only after clearCache returns;
            // the label is set straight to 0KB rather than measured again.
            lifecycleScope.launch {
                try {
                    LoadingDialog.show(this@SettingActivityV2)
                    clearCache(this@SettingActivityV2)
                    LoadingDialog.hide()
                    this@SettingActivityV2.showToast("清理完成")
                    dataBinding.ctxClearCache.setLeftTextString("清理缓存 (0KB)")
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        when (e) {
                            is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                            is HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        dataBinding.ctxPrivacyProtocol.setOnAvoidMultipleClickListener {
            // Both agreement pages are built from serverApiUrlV2, so they follow the server base
            // the application holds.
            activityStart<WebViewActivity>("title" to "隐私协议", "url" to "${HLApplication.instance.serverApiUrlV2}Html/Document/PrivacyAgreement.html")
        }
        dataBinding.ctxProtocol.setOnAvoidMultipleClickListener {
            activityStart<WebViewActivity>("title" to "用户协议", "url" to "${HLApplication.instance.serverApiUrlV2}Html/Document/UserAgreement.html")
        }

        dataBinding.ctxFeedback.setOnAvoidMultipleClickListener {
            activityStart<WebViewActivity>("title" to "关于我们", "url" to "https://app.example/about-us?from=app")
        }
        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })

        mVm.blackListData.observe(this, Observer {
            // An empty list shows the plain label, with no count.
            dataBinding.ctxBlackList.setLeftTextString(if (it.isNotEmpty()) "黑名单(${it.size})" else "黑名单")
        })
        // The event's Boolean value is ignored: any post marks the list stale, and several posts
        // before the next resume still cause a single reload.
        LiveEventBus.get("notify_black_list", Boolean::class.java).observe(this, Observer<Boolean> {
            isRefreshBlackList = true
        })
        dataBinding.ctxCustomerService.setOnAvoidMultipleClickListener {
            // The chat target from IMManager goes in the "ChatInfo" extra, and the start also
            // carries FLAG_ACTIVITY_NEW_TASK.
            val info = IMManager.contactCustomerService()
            val intent = Intent(it.context, ChatActivity::class.java)
            intent.putExtra("ChatInfo", info)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    // Starts activity T, copying each pair's value into the intent extras by its type
    private inline fun <reified T : Activity> activityStart(vararg pairs: Pair<String, Any?>) {
        // The checks are separate ifs, not else branches, so a value matching several types is put
        // once per match under the same key, and the last write replaces the earlier. A String is
        // both CharSequence and Serializable, for example. Null values and values of unmatched
        // types are left out.
        val intent = Intent(this, T::class.java)
        for (pair in pairs) {
            val second = pair.second
            if (second is Int) {
                intent.putExtra(pair.first, second)
            }
            if (second is Double) {
                intent.putExtra(pair.first, second)
            }
            if (second is Float) {
                intent.putExtra(pair.first, second)
            }
            if (second is CharSequence) {
                intent.putExtra(pair.first, second)
            }
            if (second is Boolean) {
                intent.putExtra(pair.first, second)
            }
            if (second is Serializable) {
                intent.putExtra(pair.first, second)
            }
        }
        startActivity(intent)
    }

    /**
     * Set by the bus observer and cleared in onResume right after the reload is requested.
     */
    private var isRefreshBlackList = false
    override fun onResume() {
        super.onResume()
        // Clearing the flag after the request means later resumes do not reload again until a new
        // event arrives.
        if (isRefreshBlackList) {
            mVm.getBlackList()
            isRefreshBlackList = false
        }
    }

}
