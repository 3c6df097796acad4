/*
 * Second step of sign-up: it takes the phone number passed in the PHONE_NUMBER extra, asks for an
 * SMS code and a password, and submits them to register. onCreate reads the number, initView shows
 * it masked, and initListener wires the toolbar, both fields, the submit button and the code
 * button. EditTextHelper reports through onEditTextChange whether the fields pass, and that result
 * enables and styles the submit button. A successful code request starts a 60-second countdown
 * whose LiveData relabels the code button on each tick, and a successful register caches the
 * number and login code and opens RegisterGenderActivity.
 */
package com.zalbetix.zj.ui.register

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.allen.library.SuperButton
import com.veldatia.one.app.shop.widgets.CommonCountDownUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.model.zj.GetVerification
import com.zalbetix.zj.model.zj.RegisterResp
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.EditTextHelper
import com.zalbetix.zj.utils.LoginCacheUtil
import com.zalbetix.zj.utils.PhoneUtils
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

class RegisterActivityV2 : BaseActivity(R.layout.activity_register_v2), EditTextHelper.EditTextInputListener {
    /**
     * Created once for each activity instance and shared by every code request, so a new request
     * restarts the same counter.
     */
    private val countDownUtils = CommonCountDownUtils(this)
    /**
     * It is assigned in onCreate before initView and initListener read it, so the lateinit is
     * always set when they use it.
     */
    private lateinit var phoneNumber: String

    companion object {
        /**
         * Intent extra key that the caller must fill with the phone number to register.
         */
        const val PHONE_NUMBER = "PHONE_NUMBER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before initView and initListener. A missing extra gives an empty string,
        // so the lateinit is never left unset.
        phoneNumber = intent.getStringExtra(PHONE_NUMBER) ?: ""
        initView()
        initListener()
    }

    private fun initView() {
        // The label shows the number after PhoneUtils.phoneSetMiddleGone, not the raw value.
        findViewById<TextView>(R.id.tv_phone_number)?.text = PhoneUtils.phoneSetMiddleGone(phoneNumber)
    }

    private fun initListener() {
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener { finish() }
        // The helper watches the code and password fields and calls back onEditTextChange. Passing
        // this activity as the listener ties the submit button's state to what is typed.
        EditTextHelper.Builder()
                .addEditTexts(findViewById<EditText>(R.id.et_captcha), findViewById<EditText>(R.id.et_password))
                .addInputLimit(-1, 6)
                .addOnInputListener(this)
                .build()
        findViewById<SuperButton>(R.id.sbt_next)?.setOnAvoidMultipleClickListener {
            // Both field values are trimmed before they are sent together with the number from the
            // intent.
            ZJRequestInterface.register(phoneNumber, findViewById<EditText>(R.id.et_captcha)?.text.toString().trim(),
                    findViewById<EditText>(R.id.et_password)?.text.toString().trim(),
                    object : BasicObserver<RegisterResp>(this, true) {
                        override fun onNext(t: RegisterResp) {
                            super.onNext(t)
                            // A response code of "2001" keeps the user on this screen with a
                            // toast. Any other code that reaches onNext counts as a successful
                            // registration.
                            if (t.data.code == "2001") {
                                showToast("""该手机号已被注册过""")
                            } else {
                                // Other activities are closed first, then the number and loginCode
                                // are cached, then the gender step is started.
                                AppManager.getAppManager().finishAllActivity()
                                LoginCacheUtil.setRegisterUserInfo(phoneNumber, t.data.loginCode)
                                startActivity(Intent(this@RegisterActivityV2, RegisterGenderActivity::class.java))
                            }

                        }
                    })

        }
        findViewById<TextView>(R.id.tv_get_captcha)?.setOnAvoidMultipleClickListener {
            getCaptcha()
            // The button is disabled as soon as the request is sent, not when it succeeds. The
            // countdown observer in getCaptcha, or a failed request, turns it back on.
            findViewById<TextView>(R.id.tv_get_captcha)?.isEnabled = false
            findViewById<TextView>(R.id.tv_get_captcha)?.setTextColor(getColorV2(R.color.white, 0.4F))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getCaptcha() {
        ZJRequestInterface.getVerificationCode(phoneNumber, object : BasicObserver<GetVerification>(this, true) {
            override fun onNext(t: GetVerification) {
                super.onNext(t)
                // The countdown starts only after the server accepts the request. The label is set
                // to "60s" at once so it does not wait for the first tick.
                countDownUtils.start(60)
                findViewById<TextView>(R.id.tv_get_captcha)?.text = "60s"
                countDownUtils.countDownLiveData?.observe(this@RegisterActivityV2, Observer {
                    // Both 0 and -1 end the countdown: the button gets its retry label, is enabled
                    // again and returns to full white. Any other value is shown as seconds, for
                    // example 42 becomes "42s".
                    if (it == 0L || it == -1L) {
                        findViewById<TextView>(R.id.tv_get_captcha)?.run {
                            text = "重新获取"
                            isEnabled = true
                            setTextColor(getColorV2(R.color.white))
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_get_captcha)?.text = "${it}s"
                    }
                })
            }

            override fun onError(e: Throwable) {
                // No countdown runs after a failure, so the button is re-enabled here; without
                // this it would stay disabled.
                super.onError(e)
                findViewById<TextView>(R.id.tv_get_captcha)?.run {
                    isEnabled = true
                    setTextColor(getColorV2(R.color.white))
                }
            }
        })
    }

    /**
     * When true, next is enabled with a cyan fill at 0.2 alpha and cyan text. When false, it is
     * disabled with a white fill at 0.1 alpha and white text at 0.7.
     */
    override fun onEditTextChange(isSuccess: Boolean) {
        findViewById<SuperButton>(R.id.sbt_next)?.run {
            isEnabled = isSuccess
            if (isSuccess) {
                setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2F))?.setUseShape()
                setTextColor(getColorV2(R.color.color_3BFFF7))
            } else {
                setShapeSolidColor(getColorV2(R.color.white, 0.1F))?.setUseShape()
                setTextColor(getColorV2(R.color.white, 0.7F))
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
}
