package com.zalbetix.zj

/**
 * 旧的主页名称，与 [MainActivityV2] 是同一个页面
 */
typealias MainActivity = MainActivityV2
