/*
 * VIP purchase screen. It reads a VipInfo and a chosen package index from the intent and passes
 * both to PayVipVM. It shows an order label based on the membership level and the selected
 * package's price, and the pay button calls mVm.pay with a repeated-tap guard.
 */
package com.zalbetix.zj.ui.pay

import android.os.Bundle

import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityPayVipBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.VipInfo
import com.zalbetix.zj.view_model.PayVipVM

import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout

class PayVipActivity : BaseDataBindingActivityV2<PayVipVM, ActivityPayVipBinding>(R.layout.activity_pay_vip) {

    override fun providerVM(): Class<PayVipVM> {
        return PayVipVM::class.java
    }

    companion object {

        const val VIP_INFO = "vip_info"

        const val SELECT_POSITION = "select_position"
    }

    /**
     * Re-reads and casts the extra on every access. The cast to a non-null VipInfo throws if
     * VIP_INFO was not put in the intent.
     */
    private val vipInfo: VipInfo
        get() {
            return intent?.getSerializableExtra(VIP_INFO) as VipInfo
        }

    /**
     * Zero-based index into vipInfo.packages; defaults to 1, the second package, when the extra is
     * absent.
     */
    private val mSelectPosition: Int
        get() {
            return intent?.getIntExtra(SELECT_POSITION, 1) ?:1
        }

    override fun initData(savedInstanceState: Bundle?) {
        dataBinding.setViewModel(mVm)
        mVm.init(vipInfo, mSelectPosition)
        // Only levels 1, 2 and 3 get a label; any other level leaves the text empty.
        dataBinding.tvPayOrderInfo.text = when (vipInfo.level) {
            1 -> "订单详情：银卡会员"
            2 -> "订单详情：金卡会员"
            3 -> "订单详情：黑卡会员"
            else -> ""
        }
        // The index must lie within packages; for example, the default of 1 needs at least two
        // packages.
        dataBinding.tvPayOrderPrice.text = "订单金额：¥${vipInfo.packages[mSelectPosition].amount}"
        val sbtPay = dataBinding.sbtPay
        sbtPay.setOnAvoidMultipleClickListener {
            mVm.pay()
        }
        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
    }


}
