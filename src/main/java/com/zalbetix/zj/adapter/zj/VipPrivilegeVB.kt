/*
 * Supplies item_vip_privilege rows for VipPermissions items. onBind writes nothing, so each row
 * shows only what the base binder and the layout provide.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.R
import com.zalbetix.zj.base.recycle.BindingHolder
import com.zalbetix.zj.base.recycle.ItemBindingViewBinder
import com.zalbetix.zj.databinding.ItemVipPrivilegeBinding
import com.zalbetix.zj.model.zj.VipPermissions

class VipPrivilegeVB: ItemBindingViewBinder<VipPermissions, ItemVipPrivilegeBinding>(R.layout.item_vip_privilege) {
    override fun onBind(holder: BindingHolder<out ItemVipPrivilegeBinding>, item: VipPermissions) {

    }
}
