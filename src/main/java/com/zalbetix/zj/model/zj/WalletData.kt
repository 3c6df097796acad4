/*
 * Wallet snapshot model extending BasicModel; Gson maps each JSON key named in SerializedName onto
 * the matching property, and the monetary amounts are kept as strings.
 */
package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName
import online.fenvavel.framework.model.BasicModel

/**
 * Alipay account, real name and goldCoin are var, so they can be changed after parsing; the other
 * fields are read-only.
 */
data class WalletData(
    @SerializedName("alipayAccount")
    var alipayAccount: String,
    @SerializedName("alipayRealName")
    var alipayRealName: String,
    @SerializedName("currentRate")
    val currentRate: String,
    @SerializedName("customerUserCover")
    val customerUserCover: String,
    @SerializedName("enableWithdraw")
    val enableWithdraw: Boolean,
    @SerializedName("enableWithdrawIncome")
    val enableWithdrawIncome: String,
    @SerializedName("frozenAmount")
    val frozenAmount: String,
    @SerializedName("goldCoin")
    var goldCoin: String,
    @SerializedName("goldOre")
    val goldOre: String,
    @SerializedName("totalIncome")
    val totalIncome: String,
) : BasicModel()
