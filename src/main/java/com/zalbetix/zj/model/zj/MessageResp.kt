package com.zalbetix.zj.model.zj

/**
 * 接口返回的 code 和 message，与 [CodeMessage] 是同一结构
 */
typealias MessageResp = CodeMessage
