/*
 * Holds wallet balances as text; purificationRate defaults to a percentage string rather than a
 * number.
 */
package com.zalbetix.zj.model

import online.fenvavel.framework.model.BasicModel

class UserWalletInfoInfo (
    var goldCoin: String = "",
    var goldOre: String = "",
    var purificationRate: String = "0.0%"
) : BasicModel()
