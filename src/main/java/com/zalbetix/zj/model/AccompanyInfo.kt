/*
 * Holds one accompaniment entry parsed by Gson. getType maps its type label to AccompanyType.
 */
package com.zalbetix.zj.model

import com.google.gson.annotations.SerializedName

import online.fenvavel.framework.model.BasicModel

class AccompanyInfo: BasicModel() {
    @SerializedName("accompanyTypeName")
    var typeName = ""
    @SerializedName("Cost")
    var cost = 0

    /**
     * Has no serialized name, so Gson uses the field name itself.
     */
    var costType = CostType.Income

    fun getType():AccompanyType{
        // Any label not listed, including an empty one, maps to Other.
        return when(typeName){
            "电影" -> AccompanyType.Movie
            "旅游" -> AccompanyType.Travel
            "吃饭" -> AccompanyType.Dinner
            "唱歌" -> AccompanyType.KTV
            "游戏" -> AccompanyType.Games
            else ->            AccompanyType.Other
        }
    }
}
