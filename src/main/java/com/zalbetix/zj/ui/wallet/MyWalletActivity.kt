/*
 * Shows a wallet screen backed by MyWalletVM. initData binds the view model, sets listeners,
 * builds a three-page pager, calls loadMyWallet(true), and then observes the Alipay account,
 * withdrawal-dialog requests and wallet data. The withdraw button either shows a zero-balance
 * dialog that reloads the wallet, or calls applyForWithdrawal. The showWithdrawnDialog observer
 * opens a confirmation dialog that reads isVideoValidation and isAliPayAccountBind and ends in
 * confirmWithdrawal. Binding Alipay runs BindAlipayAccountActivity for a result and writes the
 * returned values back into the view model, which refires the account observer.
 */
package com.zalbetix.zj.ui.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.databinding.ActivityMyWalletBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.extensionfunc.startForResult
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.ui.WebViewActivity
import com.zalbetix.zj.ui.videovalidation.VideoValidationActivity
import com.zalbetix.zj.utils.PhoneUtils
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.view.commondialog.CommonDialog
import com.zalbetix.zj.view_model.MyWalletVM
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.view.ToolbarLayout

class MyWalletActivity :
    BaseDataBindingActivityV2<MyWalletVM, ActivityMyWalletBinding>(R.layout.activity_my_wallet) {

    override fun providerVM(): Class<MyWalletVM> {
        return MyWalletVM::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Set before the observers and the first load, so layout expressions bound to viewModel
        // read the same mVm the observers use.
        dataBinding.viewModel = mVm

        initListener()

        initViewPager()

        mVm.loadMyWallet(true)

        // A null or empty account shows the bind prompt. Otherwise the masked account is shown,
        // and isAliPayAccountBind is set to true as a side effect. This observer only ever sets
        // that flag to true, never back to false.
        mVm.alipayAccount.observe(this, {
            dataBinding.aliPayAccount.text = if (it.isNullOrEmpty()) {
                "绑定支付宝"
            } else {
                mVm.isAliPayAccountBind.value = true
                PhoneUtils.phoneSetMiddleGone(it)
            }
        })

        // Any emission opens the dialog; the emitted value itself is ignored.
        mVm.showWithdrawnDialog.observe(this, {
            showApplyForWithdrawalDialog()
        })

        // enableWithdraw alone decides the button state. When disabled, both gradient ends are
        // white and the solid colour is white at 0.2 alpha. setUseShape is called last in both
        // branches, after the colours are set.
        mVm.walletData.observe(this, {
            with(dataBinding.btnCashWithdrawal) {
                if (it.enableWithdraw) {
                    isEnabled = true
                    setShapeGradientStartColor(R.color.color_30FFD4.getColorV2())
                    setShapeGradientEndColor(R.color.color_14E8FF.getColorV2())
                    setUseShape()
                } else {
                    isEnabled = false
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(R.color.white.getColorV2(0.2F))
                    setUseShape()
                }
            }
        })
    }

    private fun initListener() {
        dataBinding.toolbarLayout.setCommandTextDrawableStart(R.drawable.ic_help)

        dataBinding.toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        // The FAQ URL is serverApiUrlV2 with a relative path appended directly, so that base must
        // end with a slash for the path to resolve.
        dataBinding.toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                val intent = Intent(this@MyWalletActivity, WebViewActivity::class.java)
                intent.putExtra("title", "常见问题")
                intent.putExtra("url", "${HLApplication.instance.serverApiUrlV2}Html/Document/MyWallet-FAQ.html")
                startActivity(intent)
            }
        })

        dataBinding.aliPayAccount.setOnAvoidMultipleClickListener {
            goBindAplipayAccount()
        }

        dataBinding.incomeView.setOnAvoidMultipleClickListener {
            showHintPopupWindow(it)
        }

        dataBinding.btnCashWithdrawal.setOnAvoidMultipleClickListener {
            // This is an exact string match against "0" and "0.0". Values such as "0.00", or a
            // null walletData, fall through to applyForWithdrawal.
            if ("0" == mVm.walletData.value?.enableWithdrawIncome || "0.0" == mVm.walletData.value?.enableWithdrawIncome) {
                CommonDialog(R.layout.dialog_get_contact_charge, { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "目前可提现金额为0，无法提现，点击确定更新最新的账户信息"

                    view.findViewById<SuperButton>(R.id.sbt_left).apply {
                        text = "取消"
                        setOnAvoidMultipleClickListener {
                            dialog.dismiss()
                        }
                    }
                    view.findViewById<SuperButton>(R.id.sbt_right).apply {
                        text = "确定"
                        setOnAvoidMultipleClickListener {
                            dialog.dismiss()
                            // Dismisses first, then reloads the wallet so the displayed balance is
                            // refreshed.
                            mVm.loadMyWallet(true)
                        }
                    }
                }).show(supportFragmentManager)
            } else {
                mVm.applyForWithdrawal()
            }
        }
    }

    private fun initViewPager() {
        // The three fragments are created once, and getItem hands back these same instances for
        // positions 0 to 2.
        val fragments = listOf<Fragment>(
            WalletIncomeDetailFragment(), WalletMyFansFragment(), WalletPurificationRatesFragment()
        )

        // This behaviour resumes just the visible fragment.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        dataBinding.viewPager.adapter = adapter
    }

    fun goBindAplipayAccount() {
        val intent = Intent(this@MyWalletActivity, BindAlipayAccountActivity::class.java).apply {
            // Missing values are passed as empty strings rather than null.
            putExtra("alipay_account", mVm.alipayAccount.value ?: "")
            putExtra("alipay_realname", mVm.alipayRealName.value ?: "")
        }

        // The subscription is tied to this activity through addToOwner. Only RESULT_OK with a
        // non-null intent updates the view model. A missing extra writes null, which makes the
        // account observer show the bind prompt again.
        startForResult(intent).subscribe({
            if (it.resultCode == Activity.RESULT_OK) {
                it.intent?.run {
                    val account = getStringExtra("alipay_account")
                    val realName = getStringExtra("alipay_realname")

                    mVm.alipayAccount.value = account
                    mVm.alipayRealName.value = realName
                }
            }
        }).addToOwner(this)
    }

    private fun showApplyForWithdrawalDialog() {
        CommonDialog(R.layout.dialog_apply_for_withdrawal, { rootView, dialog ->
            rootView.findViewById<TextView>(R.id.videoValidationStatusView).apply {
                // The !! throws if isVideoValidation has no value yet, so it must be set before
                // showWithdrawnDialog fires. The same applies to isAliPayAccountBind below.
                if (mVm.isVideoValidation.value!!) {
                    text = "已完成认证"
                    setTextColor(R.color.white.getColorV2(0.5F))
                    isEnabled = false
                } else {
                    text = "这就去认证"
                    setTextColor(R.color.color_3BFFF7.getColorV2())
                    isEnabled = true
                }

                // The listener is attached even when the view is disabled, but a disabled view
                // does not deliver clicks, so only the unverified state opens
                // VideoValidationActivity.
                setOnAvoidMultipleClickListener {
                    startActivity(Intent(this@MyWalletActivity, VideoValidationActivity::class.java))
                    dialog.dismiss()
                }
            }

            rootView.findViewById<TextView>(R.id.aplipayAccountBindingStatusView).apply {
                if (mVm.isAliPayAccountBind.value!!) {
                    text = "已完成绑定"
                    setTextColor(R.color.white.getColorV2(0.5F))
                    isEnabled = false
                } else {
                    text = "这就去绑定"
                    setTextColor(R.color.color_3BFFF7.getColorV2())
                    isEnabled = true
                }

                // Starts the bind flow and closes the dialog. On return the user has to trigger
                // the withdrawal again to see the updated status.
                setOnAvoidMultipleClickListener {
                    goBindAplipayAccount()
                    dialog.dismiss()
                }
            }

            rootView.findViewById<TextView>(R.id.applyTitle).apply {
                // If walletData is still unset, the format argument is null.
                text = getString(R.string.apply_for_withdrawal_hint, mVm.walletData.value?.enableWithdrawIncome)
            }

            // sbt_right is only styled here; its click listener is attached further down. It stays
            // disabled unless video validation and Alipay binding are both true.
            rootView.findViewById<SuperButton>(R.id.sbt_right).apply {
                if (mVm.isVideoValidation.value!! && mVm.isAliPayAccountBind.value!!) {
                    setShapeGradientStartColor(R.color.color_30FFD4.getColorV2())
                    setShapeGradientEndColor(R.color.color_14E8FF.getColorV2())
                    setUseShape()
                    isEnabled = true
                } else {
                    setShapeGradientStartColor(Color.WHITE)
                    setShapeGradientEndColor(Color.WHITE)
                    setShapeSolidColor(R.color.white.getColorV2(0.2F))
                    setUseShape()
                    isEnabled = false
                }
            }

            rootView.findViewById<SuperButton>(R.id.sbt_left).apply {
                setOnAvoidMultipleClickListener {
                    dialog.dismiss()
                }
            }
            // Dismisses before confirming, so the dialog is gone whatever confirmWithdrawal does
            // next.
            rootView.findViewById<SuperButton>(R.id.sbt_right).apply {
                setOnAvoidMultipleClickListener {
                    dialog.dismiss()
                    mVm.confirmWithdrawal()
                }
            }
        }).show(supportFragmentManager)
    }

    private fun showHintPopupWindow(anchor: View) {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_text_hint, null)

        PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT).apply {
            // Outside touches and focus let a tap outside the popup, or the back key, close it.
            isOutsideTouchable = true
            isFocusable = true

            // Measuring with zero, which means unspecified, specs gives the popup's wrapped size
            // before it is shown. The x offset of anchor.width minus measuredWidth lines up the
            // popup's right edge with the anchor's right edge. For example, a 100px anchor and a
            // 240px popup give an offset of -140, so the popup spans from 140px left of the
            // anchor's start to its end.
            view.measure(0, 0)
            showAsDropDown(anchor,
                    -view.measuredWidth + anchor.width,
                    0)
        }
    }
}
