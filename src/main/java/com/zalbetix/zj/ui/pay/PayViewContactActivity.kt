/*
 * Payment screen for a user id passed in the intent. It binds a PayViewContactVM to the layout and
 * initialises it with that id. The pay button calls mVm.pay through a listener that guards against
 * repeated taps.
 */
package com.zalbetix.zj.ui.pay

import android.os.Bundle

import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityPayViewContactBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.view_model.PayViewContactVM

import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout

class PayViewContactActivity : BaseDataBindingActivityV2<PayViewContactVM, ActivityPayViewContactBinding>(R.layout.activity_pay_view_contact) {

    override fun providerVM(): Class<PayViewContactVM> {
        return PayViewContactVM::class.java
    }

    companion object {
        const val USER_ID = "USER_ID"
    }

    /**
     * Read once, on first access; if the extra is absent, an empty string is passed to mVm.init.
     */
    private val userId: String by lazy {
        intent?.getStringExtra(USER_ID) ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.setViewModel(mVm)
        mVm.init(userId)
        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        val sbtPay = dataBinding.sbtPay
        sbtPay.setOnAvoidMultipleClickListener {
            mVm.pay()
        }
    }

}
