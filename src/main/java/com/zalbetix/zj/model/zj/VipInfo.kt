/*
 * Describes a VIP record with its level, days, amount and expire values as strings or ints, plus
 * lists of VipPackage and VipPermissions, and is marked Serializable for Java serialization.
 */
package com.zalbetix.zj.model.zj

import java.io.Serializable

data class VipInfo(
        val id: Int,
        val level: Int,
        val days: Int,
        val amount: String,
        val name: String,
        val vipNumber: String,
        val expire: String,
        val vipCode: String,
        val packages: List<VipPackage>,
        val permissions: List<VipPermissions>
) : Serializable
