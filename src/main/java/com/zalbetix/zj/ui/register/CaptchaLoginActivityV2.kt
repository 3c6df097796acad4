/*
 * Screen that signs a user in with a phone number passed in by the caller and a verification code
 * typed by the user. onCreate reads the number, shows it, and wires the listeners; everything
 * after that is driven by taps and server replies. Tapping the get-code link calls getCaptcha,
 * which starts a 60-second countdown on success and drives the link's text and enabled state from
 * the countdown's LiveData. EditTextHelper reports whether the code field is valid through
 * onEditTextChange, which enables and restyles the next button. Tapping next sends the login
 * request, and the reply's code decides whether to open the main screen, show a message, or send
 * the user into the registration flow.
 */
package com.zalbetix.zj.ui.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.allen.library.SuperButton
import com.veldatia.one.app.shop.widgets.CommonCountDownUtils
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.showToast
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.GetVerification
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.utils.EditTextHelper
import com.zalbetix.zj.utils.ForceLogoutHelper
import com.zalbetix.zj.utils.LoginCacheUtil
import com.zalbetix.zj.utils.PhoneUtils
import com.zalbetix.zj.utils.RegisterProcessUtils
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

/**
 * 验证码登录
 */
class CaptchaLoginActivityV2 : BaseActivity(R.layout.activity_captcha_login_v2),
        EditTextHelper.EditTextInputListener {
    companion object {
        /**
         * Intent extra key for the phone number; callers must set it because onCreate reads it
         * with a non-null assertion.
         */
        const val PHONE_NUMBER = "PHONE_NUMBER"
    }

    /**
     * Set once in onCreate, before initView and the listeners read it; it is the number sent with
     * both the login and the code requests.
     */
    private lateinit var phoneNumber: String
    /**
     * A single countdown instance per activity, restarted by every successful code request in
     * getCaptcha.
     */
    private val countDownUtils = CommonCountDownUtils(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws here, so the activity cannot start without a phone number.
        phoneNumber = intent.getStringExtra(PHONE_NUMBER)!!

        initView()

        initListener()
    }

    /**
     * 数据初始化
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_phone_number)?.apply {
            // The label shows the number as PhoneUtils.phoneSetMiddleGone formats it, not the raw
            // string that is sent to the server.
            this.text = PhoneUtils.phoneSetMiddleGone(phoneNumber)
        }
    }

    /**
     * 监听器及布局回调
     */
    private fun initListener() {
        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener { finish() }

        // Registers this activity as the input listener, so changes in the code field reach
        // onEditTextChange and toggle the next button.
        EditTextHelper.Builder()
                .addEditTexts(findViewById<EditText>(R.id.et_captcha))
                .addOnInputListener(this)
                .build()

        findViewById<SuperButton>(R.id.sbt_next)?.apply {
            this.setOnAvoidMultipleClickListener {
                // The code is read from the field at tap time and trimmed, so leading or trailing
                // spaces are not sent; type "1" is passed unchanged on every login.
                ZJRequestInterface.login(
                        phoneNumber,
                        this@CaptchaLoginActivityV2.findViewById<EditText>(R.id.et_captcha)?.text.toString().trim(),
                        type = "1",
                        observer = object :
                                HLBasicObserver<BaseDataResponse<ZJUserInfo>>(
                                        this@CaptchaLoginActivityV2, true
                                ) {
                            override fun doNext(t: BaseDataResponse<ZJUserInfo>) {
                                super.doNext(t)
                                // An empty code in the reply marks a finished login; t.data is
                                // asserted non-null, so a reply without data throws here.
                                if (TextUtils.isEmpty(t.data!!.code)) {
                                    //老用户直接登录成功
                                    AppManager.getAppManager().finishAllActivity()

                                    //存储 创建好的 user 信息 并跳转到主页
                                    ZJCacheUtils.user = t.data!!

                                    // The wake-up call runs in this activity's lifecycle scope,
                                    // and its reply is not read.
                                    lifecycleScope.launch {
                                        val params =
                                                HashMap<String, String>().apply {
                                                    // For example, brand "google", model "Pixel 7" and
                                                    // release "14" give "google/Pixel 7/Android 14/"
                                                    // followed by the device's Android ID.
                                                    this["platform"] =
                                                            Build.BRAND +
                                                                    "/" +
                                                                    Build.MODEL +
                                                                    "/Android" +
                                                                    " " +
                                                                    Build.VERSION
                                                                            .RELEASE +
                                                                    "/" +
                                                                    HLApplication
                                                                            .getInstance()
                                                                            .androidID
                                                }

                                        HttpManager.zjApiService.appWakeUp(
                                                ZJRequestInterface.toRequestBody(params)
                                        )
                                    }
                                    AppManager.getAppManager().finishAllActivity()
                                    // NEW_TASK is set because the intent is started from the
                                    // observer's context, and CLEAR_TOP keeps only one main screen
                                    // on top of the task.
                                    Intent(context, MainActivityV2::class.java).apply {
                                        this.flags =
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(this)
                                    }
                                } else {
                                    // Non-empty codes split three ways: 1000 shows the
                                    // forced-logout dialog, 1001 shows a toast, and any other code
                                    // continues registration.
                                    when (t.data?.code) {
                                        "1000" -> {
                                            // If the reply has no message, nothing is shown and
                                            // the user stays on this screen.
                                            t.data?.message?.let {
                                                //users/login判断，弹出的dialog文案来自登录接口返回值
                                                ForceLogoutHelper.show(it)
                                            }
                                        }
                                        "1001" -> {
                                            //直接提示文案
                                            t.data?.message?.let {
                                                showToast(it)
                                            }
                                        }
                                        else -> {
                                            AppManager.getAppManager().finishAllActivity()
                                            // The phone number and loginCode are stored before the
                                            // jump, so the registration steps can read them after
                                            // this activity is finished.
                                            LoginCacheUtil.setRegisterUserInfo(
                                                    phoneNumber,
                                                    t.data!!.loginCode
                                            )
                                            // The reply's code chooses the registration step to
                                            // open.
                                            RegisterProcessUtils.jumpRegisterProcessByCode(
                                                    this@CaptchaLoginActivityV2,
                                                    t.data!!.code
                                            )
                                        }
                                    }
                                }
                            }
                        }
                )
            }
        }
        findViewById<TextView>(R.id.tv_get_captcha)?.apply {
            this.setOnAvoidMultipleClickListener {
                getCaptcha()
                // The link is disabled at tap time, before the code request answers, so repeated
                // taps do not send more requests. The countdown reaching its end or a failed
                // request turns it back on.
                this@CaptchaLoginActivityV2.findViewById<TextView>(R.id.tv_get_captcha)?.isEnabled = false

                // Dimming the text to 40% white shows the link is disabled while the request is in
                // flight or the countdown runs.
                this@CaptchaLoginActivityV2.findViewById<TextView>(R.id.tv_get_captcha)
                        ?.setTextColor(getColorV2(R.color.white, 0.4f))
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getCaptcha() {
        ZJRequestInterface.getVerificationCode(
                phoneNumber,
                object : BasicObserver<GetVerification>(this@CaptchaLoginActivityV2, true) {
                    // On a failed request the link gets back its full white color and becomes
                    // tappable again, so the user can retry without waiting.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        findViewById<TextView>(R.id.tv_get_captcha)?.apply {
                            isEnabled = true
                            this.setTextColor(getColorV2(R.color.white))
                        }
                    }

                    override fun onNext(t: GetVerification) {
                        super.onNext(t)
                        // The countdown runs for 60 seconds. The label is set to "60s" right away
                        // so it changes at once instead of waiting for the first tick.
                        countDownUtils.start(60)

                        findViewById<TextView>(R.id.tv_get_captcha)?.apply {
                            this.text = "60s"
                        }
                        // Values of 0 and -1 both end the countdown and restore the link with
                        // retry text; any other value, such as 42, is shown as "42s".
                        countDownUtils.getCountDownLiveData()?.observe(this@CaptchaLoginActivityV2) {
                            if (it == 0L || it == -1L) {
                                findViewById<TextView>(R.id.tv_get_captcha)?.apply {
                                    text = "重新获取"
                                    isEnabled = true
                                    this.setTextColor(getColorV2(R.color.white))
                                }
                            } else {
                                findViewById<TextView>(R.id.tv_get_captcha)?.apply {
                                    this.text = "${it}s"
                                }
                            }
                        }
                    }
                }
        )
    }

    /**
     * isSuccess comes from EditTextHelper. True enables the button with a 20% cyan fill and cyan
     * text; false disables it with a faint white fill and 70% white text.
     */
    override fun onEditTextChange(isSuccess: Boolean) {
        findViewById<SuperButton>(R.id.sbt_next)?.apply {
            isEnabled = isSuccess

            if (isSuccess) {
                setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2f))?.setUseShape()
                setTextColor(getColorV2(R.color.color_3BFFF7))
            } else {
                setShapeSolidColor(getColorV2(R.color.white, 0.1f))?.setUseShape()
                setTextColor(getColorV2(R.color.white, 0.7f))
            }
        }
    }
}
