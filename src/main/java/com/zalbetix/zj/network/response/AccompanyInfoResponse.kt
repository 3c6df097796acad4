/*
 * Holds two AccompanyInfo lists, play and income, each starting empty rather than null.
 */
package com.zalbetix.zj.network.response

import com.zalbetix.zj.model.AccompanyInfo

class AccompanyInfoResponse {
    var playList : ArrayList<AccompanyInfo> = ArrayList()
    var incomeList : ArrayList<AccompanyInfo> = ArrayList()
}
