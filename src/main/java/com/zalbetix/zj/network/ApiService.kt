/*
 * Declares the Retrofit contract for the main backend: each method maps to one path relative to
 * the base URL that HttpManager passes to AppClient.retrofit, and Retrofit generates the
 * implementation. GET calls send plain values as query parameters, while POST calls take a
 * RequestBody the caller has already built and encoded. Shared headers such as the JSON
 * Content-Type and Authorization are not declared here; NetworkHeaderInterceptor adds them. Every
 * method returns an RxJava 2 Observable, so no request is sent until something subscribes. Replies
 * come back in the framework wrappers BaseResponse, BaseDataResponse and BaseListResponse, or in
 * app response types.
 */
package com.zalbetix.zj.network

import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.NotificationInfo
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.model.VerificationCode
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.model.VipInfo
import com.zalbetix.zj.network.response.AccompanyInfoResponse
import com.zalbetix.zj.network.response.CoverResponse
import com.zalbetix.zj.network.response.RegistResult
import com.zalbetix.zj.network.response.RegisteredDataSource
import com.zalbetix.zj.network.response.UserInfoResponse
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
 * The paged calls here (userList, photoGetList, videoGetList) default to page 1 and a page size of
 * three. A caller that passes only userId therefore receives the first three records. Kotlin fills
 * in these defaults before Retrofit builds the query string.
 */
interface ApiService {

    //开屏图片
    @GET("Home/AdsList")
    fun homeAds(): Observable<BaseListResponse<Ads>>


    //-------------------------------------登录注册-------------------------------------------

    //注册数据源
    @GET("User/RegisteredDataSource")
    fun registeredDataSource(@Query("sexType") sexType: Int): Observable<RegisteredDataSource>

    //获取验证码
    @POST("User/GetVerificationCode")
    fun sendVerificationCode(@Body builder: RequestBody): Observable<BaseDataResponse<VerificationCode>>

    //注册
    @POST("User/Regist")
    fun register(@Body builder: RequestBody): Observable<BaseDataResponse<RegistResult>>

    //登录
    @POST("User/Login")
    fun login(@Body builder: RequestBody): Observable<UserInfoResponse>
    //-----------------------------------END------------------------------------------


    //-----------------------------------第一个页面  首页-----------------------------

    //获取首页图片+关注列表
    @POST("Home/UserList")
    fun homeUsers(@Body builder: RequestBody): Observable<BaseListResponse<UserInfo>>

    //修改我的信息--封面
    @POST("User/Modify/Cover")
    fun modifyCover(@Body builder: RequestBody): Observable<BaseDataResponse<CoverResponse>>

    //根据地址，获取所在地区
    @GET("Home/GetDistrictByLocation")
    fun getDistrictByLocation(@Query("location") location: String): Observable<BaseDataResponse<District>>
    //-----------------------------------------END-----------------------------------------


    //------------------------------------第二个页面 消息---------------------------------------------

    //获取腾云sig
    @GET("IM/GetUserSig")
    fun imSig(@Query("userId") userId: Long): Observable<BaseDataResponse<String>>


    //用户列表带有关注按钮，分页
    @GET("User/GetUserList")
    fun userList(
        @Query("userId") userId: Long,
        @Query("type") type: Int = 1,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 3,
    ): Observable<BaseListResponse<UserInfo>>


    //关注
    @POST("User/Follow/ToFollow")
    fun toFollow(@Body builder: RequestBody): Observable<BaseResponse>

    //取消关注
    @POST("User/Follow/CancelFollow")
    fun cancelFollow(@Body builder: RequestBody): Observable<BaseResponse>

    //消息提醒列表
    @POST("Notification/List")
    fun notificationList(@Body builder: RequestBody): Observable<BaseListResponse<NotificationInfo>>

    //消息提醒已读
    @POST("Notification/MarkRead")
    fun notificationMarkRead(@Body builder: RequestBody): Observable<BaseResponse>

    //TA向我打招呼
    @POST("IM/SayHello")
    fun imSayHello(@Body builder: RequestBody): Observable<BaseResponse>
    //---------------------------------------END--------------------------------------------------------

    //-------------------------------------------我的-------------------------------

    //我的主页
    @GET("User/HomePage")
    fun home(@Query("userId") userId: Long): Observable<BaseDataResponse<UserDetailInfo>>

    //会员列表
    @GET("Vip/VipList")
    fun vipList(): Observable<BaseListResponse<VipInfo>>

    //最近来访删除
    @POST("User/RecentVisitor/Delete")
    fun recentVisitorDelete(@Body builder: RequestBody): Observable<BaseResponse>

    //我的相册列表，分页
    @GET("Photo/GetList")
    fun photoGetList(
        @Query("userId") userId: Long,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 3,
    ): Observable<BaseListResponse<PhotoInfo>>

    //我的相册上传
    @POST("Photo/Submit")
    fun uploadAlbum(@Body builder: RequestBody): Observable<BaseDataResponse<String>>
    //---------------------------------------END---------------------------------------------

    //---------------------查看用户主页的用户，可能是从同城，可能是从消息打招呼过来的，
    // 需要调用to visit 接口-----------------------------------------------------------
    //申请拜访
    @POST("User/ToVisit")
    fun visit(@Body builder: RequestBody): Observable<BaseResponse>
    //-------------------------------END-----------------------------------------------

    //发布陪伴
    @POST("User/Accompany/Publish")
    fun publishAccompany(@Body builder: RequestBody): Observable<BaseResponse>

    //删除陪伴
    @POST("User/Accompany/Delete")
    fun userAccompanyDelete(@Body builder: RequestBody): Observable<BaseResponse>

    //上架陪伴
    @POST("User/Accompany/Enter")
    fun userAccompanyEnter(@Body builder: RequestBody): Observable<BaseResponse>

    //陪伴列表
    @GET("User/Accompany/GetList")
    fun userAccompanyList(@Query("userId") userId: Long): Observable<BaseDataResponse<AccompanyInfoResponse>>

    //获取腾讯云签名
    @GET("Video/GetUploadSignature")
    fun videoUploadSignature(): Observable<BaseDataResponse<String>>

    //设置信息
    @POST("User/Modify/AdministrativeDivision")
    fun modifyAdministrativeDivision(@Body builder: RequestBody): Observable<BaseResponse>

    /**
     * Birthday, nickname, job title, sex, income and appearance are each saved through a separate
     * User/Modify path. Each of these calls returns only a status, so the server's stored value is
     * not echoed back.
     */
    @POST("User/Modify/Birthday")
    fun modifyBirthday(@Body builder: RequestBody): Observable<BaseResponse>

    /**
     * Business errors arrive as a non-success status inside BaseResponse. A non-2xx HTTP reply
     * instead reaches subscribers through onError as an exception.
     */
    @POST("User/Modify/NickName")
    fun modifyNickName(@Body builder: RequestBody): Observable<BaseResponse>

    /**
     * Retrofit sends the request only when the returned Observable is subscribed. Each new
     * subscription posts the same body again.
     */
    @POST("User/Modify/JobTitle")
    fun modifyJobTitle(@Body builder: RequestBody): Observable<BaseResponse>


    /**
     * The body is posted exactly as given. The shared Content-Type header from HttpManager labels
     * it as JSON, so the caller must encode it to match.
     */
    @POST("User/Modify/Sex")
    fun modifySex(@Body builder: RequestBody): Observable<BaseResponse>

    /**
     * Because the reply is a plain BaseResponse, handleZJResponse can still act on any update or
     * account flags it carries.
     */
    @POST("User/Modify/AnnualIncome")
    fun modifyAnnualIncome(@Body builder: RequestBody): Observable<BaseResponse>


    /**
     * Unlike the GET calls, no userId parameter is passed here. The server sees only what the body
     * and the shared headers carry.
     */
    @POST("User/Modify/Appearance")
    fun modifyAppearance(@Body builder: RequestBody): Observable<BaseResponse>


    //发布视频上传腾讯云签名
    @GET("Video/GetUploadSignature")
    fun videoSignature(): Observable<BaseDataResponse<String>>


    //视频上传及提交
    @POST("Video/Submit")
    fun videoSubmit(@Body builder: RequestBody): Observable<BaseResponse>

    //查看别人的视频
    @GET("Video/GetList")
    fun videoGetList(
        @Query("userId") userId: Long,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 3,
    ): Observable<BaseListResponse<VideoInfo>>

    /**
     * This call takes no userId and defaults to page 1 with 100 items, far more than the three per
     * page that videoGetList uses.
     */
    @GET("Video/ShufflePlay")
    fun videoShufflePlay(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
    ): Observable<BaseListResponse<VideoInfo>>


    //请求微信支付接口
    @POST("Vip/WeiXinPay")
    fun paymentWeChat(@Body builder: RequestBody): Observable<BaseDataResponse<WeChatPaymentOrderInfo>>

    //请求支付宝支付接口
    @POST("Vip/AliPay")
    fun paymentAlipay(@Body builder: RequestBody): Observable<BaseDataResponse<String>>

    //支付结果回调
    @POST("Vip/PayCallback")
    fun payCallback(@Body builder: RequestBody): Observable<BaseDataResponse<UserDetailInfo>>

    //微信支付回调
    @POST("WeiXinPay/Callback")
    fun paymentWeChatCallback(@Body builder: RequestBody): Observable<BaseDataResponse<String>>

    //支付宝支付回调
    @POST("AliPay/Callback")
    fun paymentAlipayCallback(@Body builder: RequestBody): Observable<BaseDataResponse<String>>

    //举报
    @POST("Report/Submit")
    fun reportSubmit(@Body builder: RequestBody): Observable<BaseResponse>

    //屏蔽
    @POST("User/Black/ToBlack")
    fun toBlock(@Body builder: RequestBody): Observable<BaseResponse>

    //取消屏蔽
    @POST("User/Black/CancelBlack")
    fun cancelBlock(@Body builder: RequestBody): Observable<BaseResponse>

    //注销账户
    @POST("User/Cancellation")
    fun accountCancellation(@Body builder: RequestBody): Observable<BaseResponse>

    //身份验证
    @POST("User/IdentityValidation")
    fun identityValidation(@Body builder: RequestBody): Observable<BaseResponse>
}
