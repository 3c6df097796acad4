/*
 * Tags String fields and parameters that hold a post type; runtime retention keeps the tag visible
 * to reflection.
 */
package com.zalbetix.zj.model.zj

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

//动态类型
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class PostType {
    /**
     * The allowed values are plain string constants.
     */
    companion object {
        const val ACTIVITY = "1"
        const val FOOT_MARK = "2"
    }
}
