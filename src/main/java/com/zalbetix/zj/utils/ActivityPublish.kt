/*
 * Builds the fixed catalogue of eight activity types as ActivityModel items from four parallel
 * lists, where the same index gives an item's id, name, selected icon and normal icon.
 */
package com.zalbetix.zj.utils

import com.zalbetix.zj.R
import com.zalbetix.zj.model.zj.ActivityModel

object ActivityPublish {
    private val mSelectIcon = mutableListOf(
        R.drawable.ic_fitness_selected,
        R.drawable.ic_social_selected,
        R.drawable.ic_eat_selected,
        R.drawable.ic_game_selected,
        R.drawable.ic_travel_selected,
        R.drawable.ic_shop_selected,
        R.drawable.ic_movie_selected,
        R.drawable.ic_song_selected
    )

    private val mNormalIcon = mutableListOf(
        R.drawable.ic_fitness_normal,
        R.drawable.ic_social_normal,
        R.drawable.ic_eat_normal,
        R.drawable.ic_game_normal,
        R.drawable.ic_travel_normal,
        R.drawable.ic_shop_normal,
        R.drawable.ic_movie_normal,
        R.drawable.ic_song_normal
    )

    private val mActivityId = mutableListOf("1", "2", "3", "4", "5", "6", "7", "8")

    private val mActivityName = mutableListOf("约跑健身", "社交聚会", "共进美食", "玩游戏", "旅行", "逛街购物", "看电影", "唱歌")

    /**
     * Iterates the names and looks up the other lists by the same index, so all four must keep one
     * order and at least as many entries as the names; e.g. index 0 gives id "1" with the fitness
     * icons. Each call returns a new mutable list.
     */
    fun createActivityModel() =
        mActivityName.mapIndexed { index, s ->
            ActivityModel(
                mActivityId[index],
                s,
                mSelectIcon[index],
                mNormalIcon[index]
            )
        }.toMutableList()
}
