/*
 * Holds income entries and a withdrawn total, which the list-only constructor leaves empty.
 */
package com.zalbetix.zj.model.zj

data class WalletWithdrawn(val withdrawnAmount: String,
                      val redPackages: List<WalletIncome>) {
    constructor(redPackages: List<WalletIncome>) : this("", redPackages)
}
