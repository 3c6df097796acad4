/*
 * Masks part of a phone number for display, and returns short or missing numbers without masking.
 */
package com.zalbetix.zj.utils

object PhoneUtils {
    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678；少于 11 位的原样返回，null 为空串
     */
    fun phoneSetMiddleGone(phone: String?): String {
        if (phone == null) {
            return ""
        }
        if (phone.length < 11) {
            return phone
        }
        // replaceRange(3, 7) replaces indexes 3 to 6, four characters, so any characters after the
        // eleventh are kept as they are.
        return phone.replaceRange(3, 7, "****")
    }
}
