/*
 * Groups a user info object, video and photo lists, and a string-keyed map holding values of any
 * type.
 */
package com.zalbetix.zj.model.zj

import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.VideoInfo

import online.fenvavel.framework.model.BasicModel

class ZJUserDetailInfo(val userInfo: ZJUserInfo,
                       val videos: List<VideoInfo>,
                       val photos: List<PhotoInfo>,
                       val accompany: HashMap<String, Any>): BasicModel()
