package com.zalbetix.zj.view_model

import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.eventbus.LiveEventBusTags
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.request.HLBasicObserver
import online.fenvavel.framework.network.BaseDataResponse

/**
 * 保存新头像的结果：成功后更新缓存的用户和 IM 头像，并通知个人主页刷新
 */
internal class UploadAvatarObserver(activity: AppCompatActivity) :
    HLBasicObserver<BaseDataResponse<ZJUserInfo>>(activity) {

    override fun doNext(t: BaseDataResponse<ZJUserInfo>) {
        super.doNext(t)
        if (!t.isStatusSuccess) return
        t.data?.let {
            ZJCacheUtils.user = it
            IMManager.modifySelfProfile(it.cover)
        }
        LiveEventBus.get<Any>(LiveEventBusTags.NOTIFY_USER_PROFILE_UPDATE).post(true)
    }
}
