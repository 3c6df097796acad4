/*
 * Holds a WeChat payment order as Gson reads it from JSON, with each JSON key bound to a property
 * by @SerializedName.
 */
package com.zalbetix.zj.payment

import com.google.gson.annotations.SerializedName

data class WeChatPaymentOrderInfo(
    @SerializedName("appId")
    var appId: String,
    @SerializedName("nonceStr")
    var nonce: String,
    @SerializedName("mchId")
    var mchId: String,
    @SerializedName("prepayId")
    var prepayId: String,
    @SerializedName("package")
    var packageValue: String,
    @SerializedName("timeStamp")
    var timeStamp: String,
    @SerializedName("sign")
    var sign: String,
    @SerializedName("signType")
    var signType: String,
    @SerializedName("outTradeNo")
    var outTradeNo: String
)
