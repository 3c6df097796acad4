/*
 * Lets the user renew a VIP membership: it fetches the VIP plans, fills the plan card with the
 * level-1 plan, and opens a payment dialog for that plan when its charge button is tapped. The
 * plan reaches the click handler only through the button's tag, set in bindVipInfo, so taps before
 * the list has loaded do nothing. The toolbar back button either returns to MainActivity or
 * finishes with RESULT_OK, depending on the BackToMain extra.
 */
package com.zalbetix.zj.ui.vip

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalbetix.zj.MainActivity
import com.zalbetix.zj.R
import com.zalbetix.zj.model.VipInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.payment.VipPaymentChooseDialog
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.view.ToolbarLayout

class VipRenewActivity : BaseActivity(R.layout.activity_vip_renew) {
    private lateinit var vipList: List<VipInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ToolbarLayout>(R.id.toolbarLayout).setOnBackClickListener(object :
            ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                val _intent = intent
                // With BackToMain set, MainActivity is started with CLEAR_TOP, so activities above
                // an existing instance are removed; otherwise the caller receives RESULT_OK.
                if (_intent != null && _intent.getBooleanExtra("BackToMain", false)) {
                    val intent = Intent(this@VipRenewActivity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    setResult(RESULT_OK)
                }
                finish()
            }
        })

        findViewById<Button>(R.id.btn_charge_vip_1)
            .apply { setOnClickListener { onShowPayment(it) } }

        RequestInterface.vipList(object :
            BasicObserver<BaseListResponse<VipInfo>>(this) {
            override fun onNext(t: BaseListResponse<VipInfo>) {
                super.onNext(t)
                // A failed response leaves the views unbound and the charge button without a tag.
                if (t.isStatusSuccess == false) {
                    return
                }
                // Plans are sorted by level, but only level 1 is bound; if several share level 1,
                // the last one overwrites the views. For levels [2, 1], only the second entry is
                // shown.
                vipList = t.data.sortedBy { it.level }
                vipList.forEach {
                    when (it.level) {
                        1 -> bindVipInfo(
                            it,
                            findViewById(R.id.vip_name_1), findViewById(R.id.vip_amount_1),
                            findViewById(R.id.vip_activity_amount_1),
                            findViewById(R.id.vip_pay_amount_1),
                            findViewById(R.id.vip_days_1),
                            findViewById(R.id.btn_charge_vip_1)
                        )
                    }
                }
            }
        })
    }

    private fun bindVipInfo(
        vipInfo: VipInfo,
        tvVipName: TextView,
        tvVipAmount: TextView,
        tvVipActivityAmount: TextView,
        tvVipPayAmount: TextView,

        tvDays: TextView,

        btnChargeVip: TextView
    ) {
        tvVipName.setText(vipInfo.name)
        tvVipAmount.apply {
            text = "原价${vipInfo.amount}元"
            paint.apply { flags = Paint.STRIKE_THRU_TEXT_FLAG }
        }
        // The saving text is set only for a positive activityAmount; for amount 100 and
        // activityAmount 80 it shows a saving of 20.
        if (vipInfo.activityAmount > 0)
            tvVipActivityAmount.text =
                "立省${vipInfo.amount - vipInfo.activityAmount}"
        tvVipPayAmount.text = "${vipInfo.payAmount}"
        tvDays.text = "元${vipInfo.days}天"

        // onShowPayment reads this tag to choose the plan to pay for.
        btnChargeVip.tag = vipInfo
    }

    private fun onShowPayment(it: View) {
        val tag = it.tag as? VipInfo ?: return
        VipPaymentChooseDialog(this, tag).show()
    }
}
