/*
 * Registers item_wallet_income_detail as the row layout for WalletIncome items. onBind sets no
 * views, so rows show only what the base binder and the layout provide.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemWalletIncomeDetailBinding
import com.zalbetix.zj.model.zj.WalletIncome

class WalletIncomeDetailVB : ItemBindingViewBinder<WalletIncome, ItemWalletIncomeDetailBinding>(R.layout.item_wallet_income_detail) {

    override fun onBind(holder: BindingHolder<out ItemWalletIncomeDetailBinding>, item: WalletIncome) {

    }
}
