/*
 * Serializable VIP package record; every field has a default, so a no-argument instance is
 * possible.
 */
package com.zalbetix.zj.model.zj

import java.io.Serializable

data class VipPackage(
    val id: Int = 0,
    val amount: String = "",
    val packageName: String = "",
    val unitPriceAmount: String = "",
    val price: String = "",
    val unit: String = "",
    val vipCode: String = "",
    val amountDesc: String = "",
    val isUnEnable: Boolean = false,
    val isHidden: Int = 0
) : Serializable {
    /**
     * True only when isHidden is 0; isUnEnable is not consulted.
     */
    val isEnable: Boolean
        get() = isHidden == 0
}
