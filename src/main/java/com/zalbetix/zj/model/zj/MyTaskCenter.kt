package com.zalbetix.zj.model.zj

/**
 * 任务中心头部：今日提升的提纯率和当前提纯率，按服务端给的文本显示
 */
data class MyTaskCenter(
    val todayRateUpward: String,
    val currentRateUpward: String
)
