/*
 * Screen for entering an Alipay account and real name. It prefills both fields in the view model
 * from intent extras and keeps the bind button enabled only while the edit-text helper reports
 * acceptable input. A click on the button calls the view model's bind. When the view model's
 * bindSuccess turns true, the activity returns RESULT_OK with the current values and closes.
 */
package com.zalbetix.zj.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityBindAlipayAccountBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.utils.EditTextHelper
import com.zalbetix.zj.view_model.BindAlipayAccountVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.hideInputMethod
import online.fenvavel.framework.view.ToolbarLayout

class BindAlipayAccountActivity : BaseDataBindingActivityV2<BindAlipayAccountVM, ActivityBindAlipayAccountBinding>(R.layout.activity_bind_alipay_account),
    EditTextHelper.EditTextInputListener {

    /**
     * The same two keys name the incoming extras and the extras of the returned result, so a
     * caller reads back the values it passed in, possibly edited.
     */
    companion object {
        const val ALIPAY_ACCOUNT = "alipay_account"
        const val ALIPAY_REALNAME = "alipay_realname"
    }

    override fun providerVM(): Class<BindAlipayAccountVM> {
        return BindAlipayAccountVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.vm = mVm

        // getStringExtra yields null for an absent key, so a missing extra leaves the matching
        // field empty.
        mVm.alipayAccount.value = intent.getStringExtra(ALIPAY_ACCOUNT)
        mVm.realName.value = intent.getStringExtra(ALIPAY_REALNAME)

        EditTextHelper.Builder()
            .addEditTexts(dataBinding.accountEditText, dataBinding.realNameEditText)
            .addOnInputListener(this)
            .build()

        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        dataBinding.btnBind.apply {
            // Starts disabled and stays so until onEditTextChange first reports acceptable input
            // from both edit texts.
            isEnabled = false
            setOnAvoidMultipleClickListener {
                it.hideInputMethod()
                mVm.bind()
            }
        }

        // A false value is ignored, which leaves the screen open for another attempt.
        mVm.bindSuccess.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK, Intent().apply {
                  putExtra(ALIPAY_ACCOUNT, mVm.alipayAccount.value)
                  putExtra(ALIPAY_REALNAME, mVm.realName.value)
                })
                finish()
            }
        })
    }

    override fun onEditTextChange(isSuccess: Boolean) {
        dataBinding.btnBind.isEnabled = isSuccess
    }
}
