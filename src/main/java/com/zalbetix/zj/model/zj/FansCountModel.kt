/*
 * Carries direct and non-direct member counts as strings on a BasicModel.
 */
package com.zalbetix.zj.model.zj

import online.fenvavel.framework.model.BasicModel

data class FansCountModel(
    var directlyCount: String,// 直属成员
    var notDirectlyCount: String// 非直属成员
) : BasicModel() {
    constructor() : this("", "")
}
