/*
 * Shows a web page inside the app with a progress bar and a toolbar title. The chrome client
 * drives the bar and can fill in the title. Setting url on the binding starts the load, so both
 * clients are installed first. Back steps through the page history before leaving the screen.
 */
package com.zalbetix.zj.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityWebViewBinding
import online.fenvavel.framework.activity.BaseActivity

/**
 * 网页：extras "title" 为标题，"url" 为要打开的地址
 */
class WebViewActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        // A missing title becomes empty, and that empty value is what lets onReceivedTitle supply
        // one later.
        val title = intent.getStringExtra("title") ?: ""

        dataBinding.toolbarLayout.setOnBackClickListener { onBackPressed() }

        dataBinding.webView.settings.javaScriptEnabled = true
        dataBinding.webView.settings.domStorageEnabled = true
        // Links open inside this page instead of an outside browser.
        dataBinding.webView.webViewClient = WebViewClient()
        dataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                dataBinding.progressBar.progress = newProgress
                // Example: at 60 the bar shows 60 and stays visible; at 100 it hides, and a new
                // load that reports lower progress shows it again.
                dataBinding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                super.onReceivedTitle(view, pageTitle)
                // The page's own title is shown only when the caller gave none.
                if (title.isEmpty() && !pageTitle.isNullOrEmpty()) {
                    dataBinding.title = pageTitle
                }
            }
        }
        // The chrome client checks the captured local title, not the binding, so a later page
        // title never replaces one the caller gave.
        dataBinding.title = title
        // The binding loads the url into the web view.
        dataBinding.url = intent.getStringExtra("url")
    }

    override fun onBackPressed() {
        // Back walks the page history first, then closes the screen.
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the web view together with the screen, before the base class finishes
        // destroying it.
        dataBinding.webView.destroy()
        super.onDestroy()
    }
}
