/*
 * Asks for a phone number and enables the next button only when the field holds exactly 11 trimmed
 * characters. A click asks the server whether the number is registered. The reply chooses between
 * CaptchaLoginActivityV2 and RegisterActivityV2, and both receive the number under
 * CaptchaLoginActivityV2.PHONE_NUMBER. The activity is its own EditTextHelper listener, so
 * onEditTextChange restyles the button on every edit and once right at setup.
 */
package com.zalbetix.zj.ui.register

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.CheckIsExist
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.utils.EditTextHelper
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.hideInputMethod
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

/**
 * 输入手机号：已注册的去验证码登录，未注册的去注册
 */
class LoginPhoneActivityV2 : BaseActivity(R.layout.activity_login_phone_v2),
        EditTextHelper.EditTextInputListener {

    companion object {
        /** User/CheckIsExist 返回的已注册 code */
        const val CODE_REGISTERED = "2001"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // Back closes the screen directly with finish().
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener { finish() }

        // 手机号为 11 位
        EditTextHelper.Builder()
                .addEditTexts(findViewById<EditText>(R.id.et_phone))
                .addInputLimit(11, 11)
                .addOnInputListener(this)
                .build()

        // The button is looked up with ?., so a layout without it gets no click handler.
        findViewById<SuperButton>(R.id.sbt_next)?.setOnAvoidMultipleClickListener {
            it.hideInputMethod()
            // The trimmed text is what gets checked and passed on, matching how EditTextHelper
            // counted its length.
            val phoneNumber = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            ZJRequestInterface.checkIsExist(
                    phoneNumber,
                    object : BasicObserver<CheckIsExist>(this, true) {
                        override fun onNext(t: CheckIsExist) {
                            super.onNext(t)
                            // A registered number logs in with an SMS code; any other code
                            // registers it.
                            val target = if (t.data.code == CODE_REGISTERED) {
                                CaptchaLoginActivityV2::class.java
                            } else {
                                RegisterActivityV2::class.java
                            }
                            // Both targets read the number under CaptchaLoginActivityV2's key,
                            // including the register screen.
                            startActivity(Intent(this@LoginPhoneActivityV2, target)
                                    .putExtra(CaptchaLoginActivityV2.PHONE_NUMBER, phoneNumber))
                        }
                    }
            )
        }
    }

    /**
     * 手机号输入完整时下一步按钮可点
     */
    override fun onEditTextChange(hasInput: Boolean) {
        // hasInput is true only when the field holds 11 characters after trimming.
        findViewById<SuperButton>(R.id.sbt_next)?.apply {
            isEnabled = hasInput
            // Each branch sets both the fill and the text colour, so switching back fully restores
            // the other look.
            if (hasInput) {
                setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2f))?.setUseShape()
                setTextColor(getColorV2(R.color.color_3BFFF7))
            } else {
                setShapeSolidColor(getColorV2(R.color.white, 0.1f))?.setUseShape()
                setTextColor(getColorV2(R.color.white, 0.7f))
            }
        }
    }
}
