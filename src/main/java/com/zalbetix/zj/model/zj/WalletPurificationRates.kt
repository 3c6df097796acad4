/*
 * Wraps a rate list with current-rate and reset-time summary strings.
 */
package com.zalbetix.zj.model.zj

data class WalletPurificationRates(val currentRate: String,
                              val rateReSetDateTime: String,
                              val rateList: List<WalletPurificationRate>) {
    /**
     * The list-only form leaves both summary strings empty.
     */
    constructor(rateList: List<WalletPurificationRate>) : this("", "", rateList)
}
