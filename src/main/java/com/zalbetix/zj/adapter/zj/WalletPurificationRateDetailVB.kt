/*
 * Binds a WalletPurificationRate row. The only view set in code is the timestamp, which comes from
 * inviteDateTime.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemWalletPurificationRateDetailBinding
import com.zalbetix.zj.model.zj.WalletPurificationRate
import online.fenvavel.framework.utils.DateFormatUtils

/**
 * 描    述: 钱包收益详情,提纯明细
 */
class WalletPurificationRateDetailVB : ItemBindingViewBinder<WalletPurificationRate, ItemWalletPurificationRateDetailBinding>(R.layout.item_wallet_purification_rate_detail) {

    override fun onBind(holder: BindingHolder<out ItemWalletPurificationRateDetailBinding>, item: WalletPurificationRate) {
        // The inviteDateTime string is reformatted to year-month-day with 24-hour time and
        // seconds. Every other row field is left to the layout.
        holder.binding.dateTimeText.text = DateFormatUtils.utcDateTimeString2String(item.inviteDateTime, "yyyy-MM-dd HH:mm:ss")
    }
}
