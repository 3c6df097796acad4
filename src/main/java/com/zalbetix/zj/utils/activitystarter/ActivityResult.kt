package com.zalbetix.zj.utils.activitystarter

import android.content.Intent

/**
 * <Intent> 数据意图
 * <requestCode> 请求码
 * <resultCode> 结果码
 */
data class ActivityResult(val intent: Intent?, val requestCode: Int, val resultCode: Int)
