/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method pairs a relative
 * path and a GET or POST with the type its reply is decoded into. Two calling styles sit side by
 * side. Methods returning an RxJava Observable send nothing until subscribed and report failures
 * through onError. Suspend methods run the request when called from a coroutine and throw on
 * failure. Most POST methods take a ready-made okhttp RequestBody, so the caller picks the
 * encoding and field names, while GET methods pass their arguments as URL query parameters; some
 * paths are declared twice, in different styles or with different result types.
 */
package com.zalbetix.zj.network

import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.ActivityRegistration
import com.zalbetix.zj.model.zj.CheckIsExist
import com.zalbetix.zj.model.zj.CodeMessage
import com.zalbetix.zj.model.zj.CompletionPromotionTask
import com.zalbetix.zj.model.zj.FansCountModel
import com.zalbetix.zj.model.zj.GetVerification
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.model.zj.IMConfig
import com.zalbetix.zj.model.zj.LikeMeInfo
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.MessageUnread
import com.zalbetix.zj.model.zj.MyTaskCenter
import com.zalbetix.zj.model.zj.NoticeItem
import com.zalbetix.zj.model.zj.NotificationInfo
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.PosterBean
import com.zalbetix.zj.model.zj.RegisterResp
import com.zalbetix.zj.model.zj.RegisteredDataSource
import com.zalbetix.zj.model.zj.ServiceStatusResp
import com.zalbetix.zj.model.zj.StatusResp
import com.zalbetix.zj.model.zj.Task
import com.zalbetix.zj.model.zj.VideoConfig
import com.zalbetix.zj.model.zj.VipInfo
import com.zalbetix.zj.model.zj.WalletData
import com.zalbetix.zj.model.zj.WalletFrozen
import com.zalbetix.zj.model.zj.WalletPurificationRates
import com.zalbetix.zj.model.zj.WalletUndrawn
import com.zalbetix.zj.model.zj.WalletWithdrawn
import com.zalbetix.zj.model.zj.ZJFanUser
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.response.LeaderBoardsData
import com.zalbetix.zj.network.response.UserInfoAndRecommendData
import com.zalbetix.zj.payment.WeChatPaymentOrderInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Has no implementation of its own: Retrofit.create builds a proxy from these annotations, and the
 * Observable return types resolve only if an RxJava 2 call adapter is registered on that Retrofit
 * instance.
 */
interface ZJApiService {

    /** 检查账号 */
    @POST("User/CheckIsExist")
    fun checkIsExist(@Body body: RequestBody): Observable<CheckIsExist>

    /** 登录 */
    @POST("User/Login")
    fun login(@Body body: RequestBody): Observable<BaseDataResponse<ZJUserInfo>>

    /** 注册 */
    @POST("User/Regist")
    fun register(@Body body: RequestBody): Observable<RegisterResp>

    /** 设置密码 */
    @POST("User/SetPassword")
    suspend fun setPassword(@Body body: RequestBody): BaseResponse

    /** 编辑用户资料 */
    @POST("User/PerfectInfo")
    fun editUserProfile(@Body body: RequestBody): Observable<BaseDataResponse<UserInfoAndRecommendData>>

    /** 修改用户资料 */
    @POST("User/SaveModifyInfo")
    fun saveModifyInfo(@Body body: RequestBody): Observable<BaseDataResponse<ZJUserInfo>>

    /** APP 唤醒 */
    @POST("User/APPWakeUp")
    suspend fun appWakeUp(@Body body: RequestBody): BaseResponse

    /** Push设备标识 */
    @POST("User/PushDevice")
    suspend fun pushDevice(@Body body: RequestBody): BaseResponse

    /** 设置性别 */
    @POST("User/Set/Sex")
    fun setSex(@Body body: RequestBody): Observable<BaseResponse>

    /** 设置邀请码 */
    @POST("User/Set/InviteNumber")
    fun setInviteNumber(@Body body: RequestBody): Observable<BaseResponse>

    /** 获取行政区域编码 */
    @GET("Home/GetDistrictByLocation")
    fun getDistrictByLocation(
        @Query("userId") userId: Long,
        @Query("location") location: String
    ): Observable<BaseDataResponse<District>>

    /** 注册资源 */
    @GET("User/RegisteredDataSource")
    fun getRegisteredDataSource(): Observable<BaseDataResponse<RegisteredDataSource>>

    /** 个人主页 */
    @GET("User/HomePage")
    fun home(@Query("userId") userId: Long): Observable<BaseDataResponse<UserDetailInfo>>

    /** 广场 */
    @GET("Plaza/List")
    fun getPlaza(
        @Query("userId") userId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Long,
        @Query("administrativeDivisionCode") administrativeDivisionCode: String
    ): Observable<BaseListResponse<PostData>>

    /** 广场是否可以发布 */
    @GET("Plaza/PublishCheck")
    suspend fun publishCheck(): BaseDataResponse<CodeMessage>

    /**  用户广场  */
    @POST("User/MyPlazaList")
    fun userPlazaList(@Body body: RequestBody): Observable<BaseListResponse<PostData>>

    /**  广场评论  */
    @POST("Plaza/Comment/List")
    fun getPlazaComments(@Body body: RequestBody): Observable<BaseListResponse<ZoneComment>>

    /**  删除广场动态  */
    @POST("User/Plaza/Delete")
    fun plazaDelete(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /** 首页用户列表 */
    @GET("Home/UserList")
    fun homeUserList(
        @Query("userId") userId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Long,
        @Query("administrativeDivisionCode") administrativeDivisionCode: String
    ): Observable<BaseDataResponse<List<HomeUserInfo>>>

    /** 排行榜Top6 */
    @GET("Home/LeaderboardsTop6")
    fun leaderboardsTop6(
        @Query("userId") userId: Long,
        @Query("administrativeDivisionCode") administrativeDivisionCode: String
    ): Observable<BaseDataResponse<List<HomeUserInfo>>>

    /** 排行榜总榜 */
    @GET("Home/LeaderboardsTotal")
    fun getLeaderBoardsTotal(
        @Query("userId") userId: Long,
        @Query("administrativeDivisionCode") administrativeDivisionCode: String
    ): Observable<BaseDataResponse<LeaderBoardsData>>

    /** 检查服务状态 */
    @POST("User/CheckServiceStatus")
    fun checkServiceStatus(@Body body: RequestBody): Observable<BaseDataResponse<ServiceStatusResp>>

    /** 是否签到 */
    @GET("Task/IsDailyCheckIn")
    fun isDailyCheckIn(): Observable<BaseDataResponse<StatusResp>>

    /** 添加任务完成记录 */
    @POST("Task/AddTaskCompletionRecord")
    fun addTaskCompletionRecord2(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /** 添加浏览记录 */
    @POST("User/RecordVisit/Add")
    suspend fun addRecordVisit(@Body body: RequestBody): BaseResponse

    /** 举报提交 */
    @POST("Report/Submit")
    fun reportSubmit(@Body body: RequestBody): Observable<BaseResponse>

    /** 我关注的 */
    @POST("User/My/Followed")
    fun myFollowed(@Body body: RequestBody): Observable<BaseListResponse<HomeUserInfo>>

    /** 关注我的 */
    @POST("User/My/BeFollowed")
    fun beFollowMeList(@Body body: RequestBody): Observable<BaseListResponse<HomeUserInfo>>

    /**  看过我的  */
    @POST("User/My/Visited")
    fun lookMeList(@Body body: RequestBody): Observable<BaseListResponse<HomeUserInfo>>

    /**  喜欢我  */
    @POST("User/My/Likelist")
    fun likeMeList(@Body body: RequestBody): Observable<BaseListResponse<LikeMeInfo>>

    /** 黑名单 */
    @POST("User/My/Blacklist")
    fun blackList(@Body body: RequestBody): Observable<BaseListResponse<HomeUserInfo>>

    /** 喜欢我的消息标记已读 */
    @POST("User/Likelist/MarkRead")
    suspend fun markReadLikeList(@Body body: RequestBody): BaseResponse

    /** 访客消息标记已读 */
    @POST("User/RecordVisit/MarkRead")
    suspend fun markReadVisit(@Body body: RequestBody): BaseResponse

    /**
     * Marks follow notifications as read, next to the like-list and visitor variants above; it
     * returns only the plain status wrapper with no data, and a non-2xx reply is thrown as an
     * HttpException.
     */
    @POST("User/Follow/MarkRead")
    suspend fun markReadFollow(@Body body: RequestBody): BaseResponse

    /** 关注/取消关注 */
    @POST("User/Follow/AddOrCancel")
    fun addOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /** 拉黑 */
    @POST("User/Black/ToBlack")
    fun toBlock(@Body body: RequestBody): Observable<BaseResponse>

    /** 取消关注 */
    @POST("User/Follow/CancelFollow")
    fun cancelFollow(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * Declares no parameters, so the request carries no per-call data; because it is a suspend
     * call, a failed HTTP status reaches the caller as a thrown exception, not as a returned
     * BaseResponse.
     */
    @POST("User/Cancellation")
    suspend fun cancellation(): BaseResponse

    /** 打招呼 */
    @POST("IM/SayHello")
    fun imSayHello(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * Reads IM messaging limits from the IM/LimitNum path and decodes them as IMConfig. The
     * caller's body is sent as built, with no fields added here.
     */
    @POST("IM/LimitNum")
    suspend fun imLimitNum(@Body body: RequestBody): BaseDataResponse<IMConfig>

    /** 获得签名 */
    @GET("IM/GetUserSig")
    fun imSig(): Observable<BaseDataResponse<String>>

    /** 基本广告  */
    @GET("Plaza/AdsList")
    fun zoneAds(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseListResponse<Ads>>

    /**
     * Paging for this photo list travels inside the caller's body, unlike the GET lists above,
     * which take pageNum and pageSize as query parameters.
     */
    @POST("Photo/List")
    fun photoList(@Body body: RequestBody): Observable<BaseListResponse<PhotoInfo>>

    /**
     * Returns VideoInfoV2 items, the same item type as videoShufflePlay below, so a change to that
     * model affects both results.
     */
    @POST("Video/List")
    fun videoList(@Body body: RequestBody): Observable<BaseListResponse<VideoInfoV2>>

    /**
     * The path is Video/TimesWatched even though the method is named videoLimitNum; the reply is
     * decoded as VideoConfig.
     */
    @POST("Video/TimesWatched")
    suspend fun videoLimitNum(@Body body: RequestBody): BaseDataResponse<VideoConfig>

    /**
     * Each subscription to the returned Observable issues a fresh request, so subscribing twice
     * fetches two shuffled lists.
     */
    @POST("Video/ShufflePlay")
    fun videoShufflePlay(@Body body: RequestBody): Observable<BaseListResponse<VideoInfoV2>>

    /**
     * Shares its GET path with videoUploadSignatureV2 below; this one suits Rx chains, and the
     * signature comes back as a bare String inside the data wrapper.
     */
    @GET("Video/GetUploadSignature")
    fun videoUploadSignature(): Observable<BaseDataResponse<String>>

    /**
     * The coroutine form of the call above; a change to the path or the reply format must be made
     * in both declarations.
     */
    @GET("Video/GetUploadSignature")
    suspend fun videoUploadSignatureV2(): BaseDataResponse<String>

    /**
     * Returns only the status wrapper, so the caller learns nothing about the deleted video beyond
     * that status.
     */
    @POST("Video/Delete")
    fun deleteVideo(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * Targets User/Cover/LikeOrCancel, the cover toggle. It is separate from likeOrCancel a few
     * lines below, which targets Video/LikeOrCancel; the two names differ by a single letter.
     */
    @POST("User/Cover/LikeOrCancel")
    fun lickOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    @POST("Photo/Delete")
    fun deletePhoto(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * One call both likes and unlikes; the reply's MessageResp is where any state the server
     * reports back can be read.
     */
    @POST("Video/LikeOrCancel")
    fun likeOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Activity, footmark and video like toggles all decode into BaseDataResponse<MessageResp>, so
     * they share one reply shape.
     */
    @POST("Activity/LikeOrCancel")
    fun activityLikeOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Sends the comment content as the caller encoded it in the body; nothing is validated at this
     * layer.
     */
    @POST("Activity/Comment")
    fun activityComment(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Publish calls here and below are suspend functions returning plain BaseResponse, so they
     * must be invoked from a coroutine.
     */
    @POST("Video/Publish")
    suspend fun publishVideo(@Body body: RequestBody): BaseResponse

    /**
     * Signs up for an activity; the matching sign-up list is read through getPlazaRegistrationList
     * further down.
     */
    @POST("Activity/Registration")
    fun activityRegistration(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Shares the publish pattern of publishVideo: the caller's body goes out unchanged and only a
     * status wrapper comes back.
     */
    @POST("Activity/Publish")
    suspend fun publishActivityV2(@Body body: RequestBody): BaseResponse

    @POST("Photo/Publish")
    suspend fun publishPhoto(@Body body: RequestBody): BaseResponse

    /**
     * Publishes a footmark; the footmark like, share and comment calls that follow all use the Rx
     * style instead.
     */
    @POST("Footmark/Publish")
    suspend fun publishFootprintV2(@Body body: RequestBody): BaseResponse

    @POST("Footmark/LikeOrCancel")
    fun footMarkLikeOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Returns plain BaseResponse, whereas the footmark share setting below returns MessageResp
     * data, so the two share results are handled differently.
     */
    @POST("Video/ShareToSet")
    fun setVideoShareTo(@Body body: RequestBody): Observable<BaseResponse>

    @POST("Footmark/ShareToSet")
    fun footmarkShareTo(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    @POST("Footmark/Comment")
    fun footmarkComment(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Toggles a like on a footmark comment, not on the footmark itself, which goes through
     * footMarkLikeOrCancel.
     */
    @POST("Footmark/CommentLikeOrCancel")
    fun footmarkCommentLikeOrCancel(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    @POST("User/VideoValidation")
    fun videoValidation(@Body body: RequestBody): Observable<BaseDataResponse<MessageResp>>

    /**
     * Applies for service qualification; the related status is read separately through
     * checkServiceStatus.
     */
    @POST("User/ApplyFor/ServiceQualification")
    fun applyForService(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * Reads sign-ups for a plaza item as a paged list wrapper of ActivityRegistration.
     */
    @POST("Plaza/Registration/List")
    fun getPlazaRegistrationList(@Body body: RequestBody): Observable<BaseListResponse<ActivityRegistration>>

    /**
     * Decodes straight into GetVerification with no framework wrapper, like checkIsExist and
     * register at the top.
     */
    @POST("User/GetVerificationCode")
    fun getVerificationCode(@Body body: RequestBody): Observable<GetVerification>

    @POST("User/SocialAccount/Check")
    suspend fun checkSocialAccount(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * Same path as addTaskCompletionRecord2 above, which returns an Observable; both send the body
     * unchanged and decode the same MessageResp wrapper.
     */
    @POST("Task/AddTaskCompletionRecord")
    suspend fun addTaskCompletionRecord(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * Claims a task reward; the reply is only a MessageResp, so updated balances must be fetched
     * again, for example through getMyWallet.
     */
    @POST("Task/GetTaskAward")
    suspend fun getTaskAward(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * The novice, daily and promotion task lists all decode into BaseListResponse<Task>, so their
     * parsing changes together.
     */
    @POST("Task/MyNoviceTasks")
    suspend fun getMyNoviceTasks(@Body body: RequestBody): BaseListResponse<Task>

    @POST("Task/MyDailyTasks")
    suspend fun getMyDailyTasks(@Body body: RequestBody): BaseListResponse<Task>

    @POST("Task/MyPromotionTasks")
    suspend fun getMyPromotionTasks(@Body body: RequestBody): BaseListResponse<Task>

    /**
     * Differs from the task lists above by its item type, CompletionPromotionTask.
     */
    @POST("Task/MyCompletionPromotionTasks")
    suspend fun getMyCompletionPromotionTasks(@Body body: RequestBody): BaseListResponse<CompletionPromotionTask>

    /**
     * A GET with no query parameters, so nothing identifying the user is passed per call.
     */
    @GET("Wallet/MyWallet")
    suspend fun getMyWallet(): BaseDataResponse<WalletData>

    /**
     * The undrawn, withdrawn and frozen red-package queries each decode into their own wallet
     * model, even though they are called in the same way.
     */
    @POST("Wallet/UndrawnRedPackages")
    suspend fun getUndrawnRedPackages(@Body body: RequestBody): BaseDataResponse<WalletUndrawn>

    @POST("Wallet/WithdrawnRedPackages")
    suspend fun getWithdrawnRedPackages(@Body body: RequestBody): BaseDataResponse<WalletWithdrawn>

    @POST("Wallet/FrozenRedPackages")
    suspend fun getFrozenRedPackages(@Body body: RequestBody): BaseDataResponse<WalletFrozen>

    /**
     * A POST with no parameters, while confirmWithdrawal below takes a body; this first step sends
     * no data of its own.
     */
    @POST("Wallet/ApplyForWithdrawal")
    suspend fun applyForWithdrawal(): BaseDataResponse<MessageResp>

    /**
     * Fetches withdrawal rates as WalletPurificationRates, from a body the caller builds.
     */
    @POST("Wallet/PurificationRates")
    suspend fun getPurificationRates(@Body body: RequestBody): BaseDataResponse<WalletPurificationRates>

    @POST("Wallet/ConfirmWithdrawal")
    suspend fun confirmWithdrawal(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * Binds a payout account; only a MessageResp comes back, not the bound account's details.
     */
    @POST("Wallet/BindingAlipay")
    suspend fun bindAlipayAccount(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * Reads the home popup at the Home/Popup path and decodes it as PosterBean.
     */
    @GET("Home/Popup")
    suspend fun getPoster(): BaseDataResponse<PosterBean>

    /**
     * Retrofit URL-encodes the platform string into the query; Kotlin's non-null type keeps the
     * parameter from being dropped.
     */
    @GET("Vip/List")
    suspend fun vipListV2(@Query("platform") platform: String): BaseDataResponse<List<VipInfo>>

    @GET("Task/MyTaskCenter")
    suspend fun getMyTaskCenter(): BaseDataResponse<MyTaskCenter>

    /**
     * The Alipay order comes back as a bare String, while the WeChat call below returns a
     * structured WeChatPaymentOrderInfo.
     */
    @POST("Vip/AliPay")
    suspend fun vipAliPay(@Body body: RequestBody): BaseDataResponse<String>

    @POST("Vip/WeixinPay")
    suspend fun vipWxPay(@Body body: RequestBody): BaseDataResponse<WeChatPaymentOrderInfo>

    /**
     * Reports payment completion and decodes the reply as the same WeChatPaymentOrderInfo type
     * used for the WeChat order.
     */
    @POST("Vip/PayCallBack")
    suspend fun vipPaySuccess(@Body body: RequestBody): BaseDataResponse<WeChatPaymentOrderInfo>

    /**
     * Uses the same User/HomePage path as home(), but as a POST with a body, and decodes into
     * ZJUserInfo instead of UserDetailInfo.
     */
    @POST("User/HomePage")
    suspend fun userMainPage(@Body body: RequestBody): BaseDataResponse<ZJUserInfo>

    /**
     * The social-account payment calls that follow mirror the Vip ones: WeChat results decode as
     * WeChatPaymentOrderInfo and Alipay results as String.
     */
    @POST("User/SocialAccount/PayCallBack")
    suspend fun checkPaySuccess(@Body body: RequestBody): BaseDataResponse<WeChatPaymentOrderInfo>

    @POST("User/SocialAccount/CheckWeixinPay")
    suspend fun checkWeixinPay(@Body body: RequestBody): BaseDataResponse<WeChatPaymentOrderInfo>

    @POST("User/SocialAccount/CheckAliPay")
    suspend fun checkAliPay(@Body body: RequestBody): BaseDataResponse<String>

    @POST("User/Set/SaySomething")
    suspend fun saySomething(@Body body: RequestBody): BaseResponse

    /**
     * Saves notice settings; they are read back through noticeSetting, which is declared as a POST
     * without a body.
     */
    @POST("Message/NoticeSetSave")
    suspend fun noticeSetSave(@Body body: RequestBody): BaseResponse

    @POST("Message/NoticeSetting")
    suspend fun noticeSetting(): BaseDataResponse<List<NoticeItem>>

    /**
     * The notification list, its mark-read calls and totalAndUnreadCount all work on the same
     * notification data, so the unread count changes after a mark-read.
     */
    @POST("Notification/List")
    suspend fun notificationList(@Body body: RequestBody): BaseListResponse<NotificationInfo>

    @POST("Notification/MarkAllRead")
    suspend fun markAllRead(@Body body: RequestBody): BaseDataResponse<MessageResp>

    /**
     * Unlike markAllRead, this returns a list wrapper of NotificationInfo rather than a
     * MessageResp.
     */
    @POST("Notification/MarkRead")
    suspend fun notificationMarkRead(@Body body: RequestBody): BaseListResponse<NotificationInfo>

    /**
     * Shares its path with blackList above but decodes the reply as BaseDataResponse of a List,
     * not as BaseListResponse, so both wrappers must match the one server format.
     */
    @POST("User/My/Blacklist")
    suspend fun blackListV2(@Body body: RequestBody): BaseDataResponse<List<HomeUserInfo>>

    /**
     * A single toggle both adds and removes a blacklist entry, unlike toBlock, which only blocks.
     */
    @POST("User/Blacklist/AddOrCancel")
    suspend fun blackListAddOrCancel(@Body body: RequestBody): BaseDataResponse<MessageResp>

    @GET("Notification/TotalAndUnreadCount")
    suspend fun totalAndUnreadCount(): BaseDataResponse<MessageUnread>

    /**
     * Direct and indirect fans both decode into BaseListResponse<ZJFanUser>, and each is paged by
     * the caller's body.
     */
    @POST("Invite/DirectlyFans")
    suspend fun getDirectlyFans(@Body body: RequestBody): BaseListResponse<ZJFanUser>

    @POST("Invite/NotDirectlyFans")
    suspend fun getNotDirectlyFans(@Body body: RequestBody): BaseListResponse<ZJFanUser>

    /**
     * A GET with no parameters whose FansCountModel can be compared with the two fan lists above.
     */
    @GET("Invite/InviteFansCount")
    suspend fun getInviteFansCount(): BaseDataResponse<FansCountModel>


}
