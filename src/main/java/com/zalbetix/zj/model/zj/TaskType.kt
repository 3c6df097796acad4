/*
 * Defines integer codes 1 to 14 for task kinds inside an annotation's companion, so fields and
 * parameters that hold a code can be tagged with @TaskType.
 */
package com.zalbetix.zj.model.zj

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * RUNTIME retention keeps the tag visible to reflection, and the targets limit it to fields and
 * parameters.
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class TaskType {
    /**
     * The codes run from 1 to 14 with no gaps, and the annotation does not check that a tagged
     * value is one of them.
     */
    companion object {
        // 签到
        const val TASK_SIGN_IN = 1
        // 视频点赞
        const val TASK_VIDEO_LIKE = 2
        // 聊天
        const val TASK_CHAT = 3
        // 关注用户
        const val TASK_SUBSCRIBE = 4
        // 发1条图片
        const val TASK_POST_A_PHOTO = 5
        // 发1条视频
        const val TASK_POST_A_VIDEO = 6
        // 发1个动态
        const val TASK_POST_AN_ACTIVITY = 7
        // 认证视频
        const val TASK_VIDEO_VALIDATION = 8
        // 看小视频
        const val TASK_WATCH_A_VIDEO = 9
        // 分享
        const val TASK_SHARE = 10
        // 邀请男用户注册
        const val TASK_INVITE_BOY_TO_REGISTER = 11
        // 邀请女用户注册
        const val TASK_INVITE_GIRL_TO_REGISTER = 12
        // 用户邀请某个用户充值任务
        const val TASK_INVITATION_TO_RECHARGE =13
        // 用户邀请某个用户认证任务
        const val TASK_INVITE_GIRL_TO_VALIDATION =14

    }
}
