package com.zalbetix.zj.utils

/**
 * 第三方平台的 key；发布时替换为各平台控制台里的值
 */
object ThirdPartyKeyManager {
    /** 微信开放平台 AppID（分享、支付） */
    const val weChat_AppID = "YOUR_WECHAT_APP_ID"

    /** 腾讯云 IM SDKAppID */
    const val tencent_IM_AppId = 0

    /** 华为推送 AppID */
    const val HW_APPID = "YOUR_HUAWEI_APP_ID"

    /** 腾讯云 COS 存储桶名称 */
    const val cosBuckets = "YOUR_COS_BUCKET"
}
