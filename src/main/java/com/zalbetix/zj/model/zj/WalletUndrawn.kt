/*
 * Holds income entries plus two summary amounts as strings.
 */
package com.zalbetix.zj.model.zj

data class WalletUndrawn(val additionalRevenue: String,
                         val previousBalance: String,
                         val redPackages: List<WalletIncome>) {
    /**
     * The list-only form blanks both amounts.
     */
    constructor(redPackages: List<WalletIncome>) : this("", "", redPackages)
}
