/*
 * Settings screen that shows the app version and the Glide cache size and offers clearing the
 * cache, logging out and cancelling the account. Logging out clears the cached user and opens
 * RegisterActivity. Account cancellation reuses that path by calling performClick on btn_logout
 * once its request completes. The cache label is filled in from getCacheSize when the screen is
 * created and again after each clear.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.glide.HLAppGlideModule
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.ui.RegisterActivity

import io.reactivex.observers.DefaultObserver

import kotlinx.android.synthetic.main.activity_setting.*

import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

class SettingActivity: BaseActivity(R.layout.activity_setting) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        need_help.setOnClickListener {
        }
        btn_logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The cached user is cleared before navigating, so the next screen starts with no
                // user.
                HLCacheUtils.user = null

                val intent = Intent(this@SettingActivity, RegisterActivity::class.java)
                // CLEAR_TOP removes any activities above an existing RegisterActivity in the task.
                // This screen is also finished explicitly.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        })
        version.text = BaseApplication.version

        getCacheSize()
        btn_clean_cache.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                HLAppGlideModule.cleanCache(this@SettingActivity)
                getCacheSize()
            }
        })

        account_cancellation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RequestInterface.Account.Cancellation(object : BasicObserver<BaseResponse>(this@SettingActivity, true) {
                    // Logout runs only on completion. onError is not overridden here, so a failed
                    // request leaves the user logged in.
                    override fun onComplete() {
                        super.onComplete()
                        btn_logout.performClick()
                    }
                })
            }
        })
    }

    /**
     * The size string arrives through onNext. On error the label falls back to 0KB.
     */
    private fun getCacheSize() {
        HLAppGlideModule.getCacheSize(this, object : DefaultObserver<String>() {
            override fun onNext(t: String) {
                btn_clean_cache.text = "清除缓存（${t}）"
            }

            override fun onError(e: Throwable) {
                btn_clean_cache.text = "清除缓存（0KB）"
            }

            override fun onComplete() {

            }
        })
    }

}
