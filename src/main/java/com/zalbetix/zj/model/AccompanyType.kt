/*
 * Kinds of accompaniment. Gson reads and writes each as its Chinese label.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

enum class AccompanyType {
    @SerializedName("电影")
    Movie,
    @SerializedName("旅游")
    Travel,
    @SerializedName("吃饭")
    Dinner,
    @SerializedName("唱歌")
    KTV,
    @SerializedName("游戏")
    Games,
    @SerializedName("其他")
    Other
}
