/*
 * Labels a cost record as income or payment; for each constant Gson accepts the capitalized name,
 * a lowercase form or a Chinese label.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

enum class CostType {
    @SerializedName(value = "Income", alternate = ["income", "收入"])
    Income,
    @SerializedName(value = "Pay", alternate = ["pay", "支出"])
    Pay
}
