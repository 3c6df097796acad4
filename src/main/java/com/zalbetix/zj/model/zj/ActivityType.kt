/*
 * Marks fields and constructor parameters as activity-type values, and holds the eight string
 * codes those values take.
 */
package com.zalbetix.zj.model.zj

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityType {
    companion object {
        /**
         * The codes run from "1" to "8" and are stored as strings, not integers.
         */
        const val FITNESS = "1"
        const val PARTY = "2"
        const val DINING = "3"
        const val PLAY_GAMES = "4"
        const val TRAVELING = "5"
        const val SHOPPING = "6"
        const val WATCH_MOVIES = "7"
        const val SINGING = "8"
    }
}
