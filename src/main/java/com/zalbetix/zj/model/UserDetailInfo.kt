/*
 * Bundles one user's profile with their videos, photos and an untyped accompany map.
 */
package com.zalbetix.zj.model

import java.util.HashMap

import online.fenvavel.framework.model.BasicModel

class UserDetailInfo(
    val userInfo: UserInfo,
    val videos: List<VideoInfo>,
    val photos: List<PhotoInfo>,
    val accompany: HashMap<String, Any>
) : BasicModel()
