/*
 * Describes one task and its progress: completionCount counts up toward count, while isCompleted
 * is stored as an integer flag.
 */
package com.zalbetix.zj.model.zj

data class Task(
        val id: Int,
        val name: String,
        val description: String,
        val rate: String,
        /**
         * 已完成次数
         */
        var completionCount: Int,
        /**
         * 总次数
         */
        val count: Int,
        /**
         * 任务是否完成， 0 否 1 是
         */
        var isCompleted: Int
)
