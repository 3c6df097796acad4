/*
 * Immutable record of one wallet income entry, keeping amount and dates as preformatted strings
 * and type and withdrawal status as raw integer codes.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.model.BasicModel

data class WalletIncome(val associatedUserCover: String,
                   val associatedUserSex: UserSexType,
                   val type: Int,
                   val amount: String,
                   val title: String,
                   val description: String,
                   val withdrawalsStatus: Int,
                   val createDate: String): BasicModel()
