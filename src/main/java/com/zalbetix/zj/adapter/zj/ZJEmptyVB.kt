/*
 * Provides a placeholder row for EmptyViewModel items using item_common_emtpy. onBind reads
 * nothing from the item, so every empty row looks identical.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemCommonEmtpyBinding
import com.zalbetix.zj.model.zj.EmptyViewModel

/**
 * 描    述: 公用的视图
 */
class ZJEmptyVB : ItemBindingViewBinder<EmptyViewModel, ItemCommonEmtpyBinding>(R.layout.item_common_emtpy) {
    override fun onBind(holder: BindingHolder<out ItemCommonEmtpyBinding>, item: EmptyViewModel) {

    }
}
