package com.zalbetix.zj.model

/**
 * 会员套餐（Vip/VipList）：金额以元为单位；activityAmount 为 0 表示没有活动价
 */
data class VipInfo(
    val id: Long,
    val name: String,
    val level: Int,
    val days: Int,
    // 原价
    val amount: Int,
    // 实付金额
    val payAmount: Int,
    // 活动价
    val activityAmount: Int
)
