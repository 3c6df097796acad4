/*
 * Lets the user set a new password by typing it twice. An EditTextHelper watches both fields and
 * turns the submit button on, in an accent colour, only while both have input and their trimmed
 * texts are equal. Otherwise the button is off and greyed. Pressing submit starts a coroutine in
 * the activity's lifecycle scope that shows a loading dialog and sends the password through
 * HttpManager. On success the activity closes; on failure the server message is shown. Any
 * exception hides the dialog and may show a toast, depending on its type.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.showToast
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.utils.EditTextHelper
import kotlinx.android.synthetic.main.activity_modify_password.*
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

class ModifyPasswordActivity : BaseActivity(R.layout.activity_modify_password) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarLayout.setOnBackClickListener { finish() }

        EditTextHelper.Builder()
            .addEditTexts(
                findViewById(R.id.et_password), findViewById(R.id.et_password_again)
            )
            .addInputLimit(6, 6)
            .addOnInputListener { allHasInput ->
                val password = et_password.text.toString().trim()
                val passwordAgain: String = et_password_again.text.toString().trim()
                // The listener runs again on each input change, so the button follows the latest
                // text. Because both values are trimmed, "123456" and "123456 " count as a match.
                if (allHasInput && password == passwordAgain) {
                    sbt_submit?.let {
                        it.isEnabled = true
                        it.setShapeSolidColor(getColorV2(R.color.color_3BFFF7, 0.2f))
                            ?.setUseShape()
                        it.setTextColor(getColorV2(R.color.color_3BFFF7))
                    }

                } else {
                    sbt_submit?.let {
                        it.isEnabled = false
                        it.setShapeSolidColor(getColorV2(R.color.white, 0.1f))
                            ?.setUseShape()
                        it.setTextColor(getColorV2(R.color.white, 0.7f))
                    }

                }
            }
            .build()

        // Clicks go through setOnAvoidMultipleClickListener, so rapid taps do not start several
        // requests at once.
        sbt_submit.setOnAvoidMultipleClickListener{
            lifecycleScope.launch {
                try {
                    LoadingDialog.show(this@ModifyPasswordActivity)
                    // Only the second field is sent. This relies on the input listener having
                    // enabled the button only while both fields match.
                    val data: Map<String, String> = mapOf(
                        "password" to et_password_again.text.toString().trim()
                    )

                    val result =
                        HttpManager.zjApiService.setPassword(ZJRequestInterface.toRequestBody(data))
                    result.handleZJResponse()
                    if (result.isStatusSuccess()) {
                        showToast("修改成功")
                        finish()
                    } else {
                        HLApplication.getInstance().showToast(result.message)
                    }
                    // The dialog is hidden on both the success and the failure branch; the catch
                    // block hides it for thrown errors.
                    LoadingDialog.hide()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadingDialog.hide()
                    // lifecycleScope runs on the main dispatcher, so this check normally passes. A
                    // ZJException shows its own message and an HttpException shows a generic retry
                    // notice. Any other exception is only printed.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(
                                HLApplication.getInstance(),
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (e is HttpException) {
                            Toast.makeText(
                                HLApplication.getInstance(), "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

}
