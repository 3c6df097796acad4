/*
 * A user's height, weight and appearance type, zero or empty by default.
 */
package com.zalbetix.zj.model

import online.fenvavel.framework.model.BasicModel

class UserAppearanceInfo(

    var height: Int = 0,
    var weight: Int = 0,
    var appearanceType: String = ""
) : BasicModel()
