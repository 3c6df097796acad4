/*
 * Holds the string keys under which LiveEventBus events are posted and observed, so a sender and
 * its listeners must use the same constant to meet. Each value is a distinct lowercase string
 * matching its constant's name, so no two tags collide. The object has no state or methods and
 * only gathers the keys in one place.
 */
package com.zalbetix.zj.eventbus

/**
 * LiveEventBus 事件标签
 */
object LiveEventBusTags {
    /**
     * Being const, each value is inlined at its use sites, so changing a string needs every caller
     * to be rebuilt.
     */
    const val NOTIFY_CANCEL_FOLLOW = "notify_cancel_follow"

    /** Im 刷新未读数 */
    const val NOTIFY_UN_LOOK_COUNT = "notify_un_look_count"

    /** 更新用户信息 */
    const val NOTIFY_USER_PROFILE_UPDATE = "notify_user_profile_update"

    /** 用户个人首页更新 */
    const val NOTIFY_USER_HOME_PAGE_UPDATE = "notify_user_home_page_update"

    /** 微信支付成功 */
    const val NOTIFY_WX_PAY_SUCCESS = "notify_wx_pay_success"

    /** VIP 支付成功 */
    const val NOTIFY_VIP_PAY_SUCCESS = "notify_vip_pay_success"

    /** 查看沟通联系方式支付成功 */
    const val NOTIFY_VIEW_CONTACT_PAY_SUCCESS = "notify_view_contact_pay_success"

    /** 状态相关圈子列表刷新 */
    const val NOTIFY_PROFILE_ZONE_LIST = "notify_profile_zone_list"

    /** 点赞动态状态改变 */
    const val NOTIFY_LIKE_STATUS = "notify_like_status"

    /** 用户钱包更新 */
    const val NOTIFY_USER_HOME_WALLET_UPDATE = "notify_user_home_wallet_update"

    /** 任务完成状态改变 */
    const val NOTIFY_TASK_STATUS = "notify_task_status"

    //短视频刷新
    const val NOTIFY_VIDEO_LIST = "notify_video_list"

    //视频隐藏列表操作通知
    const val NOTIFY_ZONE_ITEM_UPDATE = "notify_zone_item_update"

    //圈子移除item
    const val NOTIFY_ZONE_ITEM_REMOVE = "notify_zone_item_remove"

    //刷新视频上传审核状态
    const val REFRESH_VIDEO_VALIDATION_STATE = "refresh_video_validation_state"

    //视频点赞完成状态改变
    const val NOTIFY_VIDEO_LIKE_STATUS = "notify_video_like_status"

    //返回上个fragment刷新
    const val NOTIFY_HOME_LOCATION = "notify_home_location"
    //屏蔽名单更新通知
    const val NOTIFY_BLACK_LIST = "notify_black_list"


    /** 视频动态分享到 */
    const val NOTIFY_VIDEO_SHARE_TO_STATUS = "notify_video_share_to_status"

    //私信限制状态判断
    const val NOTIFY_FOLLOW_USER_STATUS = "notify_follow_user_status"


}
