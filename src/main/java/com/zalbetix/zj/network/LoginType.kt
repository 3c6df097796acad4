/*
 * Marks fields and parameters that hold a login type. RUNTIME retention keeps the annotation
 * readable by reflection.
 */
package com.zalbetix.zj.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 登录方式，值为字符串，与 login 接口的 type 字段一致
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginType {
    companion object {
        /** 验证码登录 */
        const val CAPTCHA = "1"

        /** 密码登录 */
        const val PASSWORD = "2"
    }
}
