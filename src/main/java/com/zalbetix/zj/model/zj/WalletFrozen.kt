/*
 * Holds a frozen amount and its WalletIncome red packages; a secondary constructor takes only the
 * list.
 */
package com.zalbetix.zj.model.zj

data class WalletFrozen(
    val frozenAmount: String,
    val redPackages: List<WalletIncome>
) {
    constructor(redPackages: List<WalletIncome>) : this("", redPackages)
}
