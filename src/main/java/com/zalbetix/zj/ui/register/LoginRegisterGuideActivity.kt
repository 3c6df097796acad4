/*
 * Shows a guide screen with an animated background, a tappable agreement line, an agree checkbox
 * icon and one button that leads to phone login. onCreate loads the GIF, builds the clickable
 * agreement text, draws the icon from isAgree, and may show the privacy dialog. The isAgree flag
 * is shared: the icon toggles it, the dialog's listener sets it true, and the button proceeds only
 * while it is true. The button and both agreement links open pages through
 * startActivityWithExtras.
 */
package com.zalbetix.zj.ui.register

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.PrivacyAgreementDialog
import com.zalbetix.zj.ui.WebViewActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_login_register_guide.*
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.getSettingBoolean
import online.fenvavel.framework.setSettingBoolean

class LoginRegisterGuideActivity : BaseActivity(R.layout.activity_login_register_guide) {

    /**
     * Key of a persisted boolean, read with default true, so the dialog appears until false has
     * been stored under it.
     */
    companion object {
        /**
         * 存储是否显示了隐私协议
         */
        const val IS_SHOW_PRIVACY_AGREEMENT = "is_show_privacy_agreement"
    }

    /**
     * 是否同意协议
     */

    private var isAgree = true

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glide.with(gif_view)
            .asGif()
            .load(R.raw.login_gif)
            .centerCrop()
            .into(gif_view)

        // If the button view is null nothing is scheduled; otherwise, after 5000 ms the push
        // registration ID is printed to standard output.
        sbt_login_register?.postDelayed({
            val registrationID = JPushInterface.getRegistrationID(this)
            println(registrationID)
        }, 5000)

        initAgreementView()
        // Runs right after setup so the icon matches the initial isAgree of true before any tap.
        changeAgreementView()
        // Runs last; its listener redraws the icon itself after forcing isAgree on.
        initPrivacyAgreementDialog()

        iv_protocol_agree?.setOnAvoidMultipleClickListener {
            // Each tap flips the flag and redraws, e.g. true becomes false and shows the
            // unselected drawable.
            isAgree = !isAgree
            changeAgreementView()
        }

        sbt_login_register?.setOnAvoidMultipleClickListener {
            // While unchecked, a toast is shown and the screen stays; nothing is started.
            if (!isAgree) {
                showToast("\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u540c\u610f\u534f\u8bae")
                return@setOnAvoidMultipleClickListener
            }
            startActivityWithExtras(LoginPhoneActivityV2::class.java)
            // Finishing removes this screen, so going back from login does not return here.
            finish()
        }
    }

    /**
     * 启动目标页面，并把每个键值对按其值的类型放入 Intent
     */
    private fun startActivityWithExtras(target: Class<*>, vararg pairs: Pair<String, Any?>) {
        val context: Context = this
        val intent = Intent(this, target)
        // Each pair is tested against every type independently; null values and values of unlisted
        // types add no extra.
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
        // With no pairs, as from the login button, the target starts with no extras.
        context.startActivity(intent)
    }

    /**
     * 初始化并弹起隐私协议弹窗
     */
    private fun initPrivacyAgreementDialog() {
        // An unwritten key yields true, so a fresh install shows the dialog.
        if (getSettingBoolean(key = IS_SHOW_PRIVACY_AGREEMENT, defaultValue = true)) {
            PrivacyAgreementDialog().show(supportFragmentManager, "PrivacyAgreement", View.OnClickListener {
                isAgree = true
                // Storing false keeps the dialog from showing on later launches.
                setSettingBoolean(key = IS_SHOW_PRIVACY_AGREEMENT, value = false)
                changeAgreementView()
            })
        }
    }

    /**
     * If the icon view is missing the call does nothing; otherwise isAgree picks the selected or
     * unselected drawable.
     */
    private fun changeAgreementView() {
        iv_protocol_agree?.setImageResource(if (isAgree) R.drawable.ic_agree_select_v2 else R.drawable.ic_agree_unselect_v2)
    }

    /**
     * 初始化协议View
     */
    private fun initAgreementView() {
        // 点击跳转到用户协议和隐私协议
        val sp = SpannableStringBuilder("\u6ce8\u518c\u4ee3\u8868\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u534f\u8bae\u300b")
        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
        tv_desc.movementMethod = LinkMovementMethod.getInstance()
        // Offsets index the string: 9 until 15 becomes the user-agreement link, index 15 stays
        // plain, and 16 to the end becomes the privacy link; editing the text requires moving
        // these offsets.
        sp.setSpan(TextUserAgreement(), 9, 15, SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(TextPrivacyAgreement(), 16, sp.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the pressed-link background.
        tv_desc.highlightColor = Color.TRANSPARENT
        tv_desc.text = sp
    }


    /**
     * 用户协议
     */
    private inner class TextUserAgreement : ClickableSpan() {
        override fun onClick(widget: View) {
            // The URL is the serverApiUrlV2 value with the relative path appended directly, with
            // no separator added.
            startActivityWithExtras(
                WebViewActivity::class.java,
                "title" to "\u7528\u6237\u534f\u8bae",
                "url" to HLApplication.getInstance().serverApiUrlV2 + "Html/Document/UserAgreement.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Replaces the default link color with white and keeps the underline.
            ds.color = Color.WHITE
            ds.isUnderlineText = true
        }
    }

    /**
     * 隐私协议
     */
    private inner class TextPrivacyAgreement : ClickableSpan() {
        override fun onClick(widget: View) {
            // Same flow as the user-agreement link, with a different title and page path.
            startActivityWithExtras(
                WebViewActivity::class.java,
                "title" to "\u9690\u79c1\u534f\u8bae",
                "url" to HLApplication.getInstance().serverApiUrlV2 + "Html/Document/PrivacyAgreement.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.WHITE
            ds.isUnderlineText = true
        }
    }
}
