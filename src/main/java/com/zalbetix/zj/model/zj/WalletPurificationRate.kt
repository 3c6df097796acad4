/*
 * Immutable record pairing a name with a rate and invite time, all strings.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.model.BasicModel

data class WalletPurificationRate(val name: String,
                             val rate: String,
                             val inviteDateTime: String): BasicModel()
