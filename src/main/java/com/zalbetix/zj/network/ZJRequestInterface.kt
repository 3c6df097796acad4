/*
 * Wraps the app's backend endpoints as plain functions. Each one packs its arguments into a JSON
 * body, or passes them as call arguments, and calls the matching method on
 * HttpManager.zjApiService. Some functions subscribe the result through toSubscribe, which ties
 * the observer to a lifecycle, checks the response and delivers it on the main thread. Others
 * return the raw Observable, so the caller must subscribe and choose threads, except getPlaza and
 * userPlazaList, which set schedulers themselves. Many calls read shared state such as the cached
 * user id, mobile and IM signature in ZJCacheUtils or the gps entry in HttpManager.header. A few
 * write results back to caches or post events.
 */
package com.zalbetix.zj.network

import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.VideoInfoV2
import com.zalbetix.zj.model.zj.ActivityRegistration
import com.zalbetix.zj.model.zj.CheckIsExist
import com.zalbetix.zj.model.zj.GetVerification
import com.zalbetix.zj.model.zj.HomeUserInfo
import com.zalbetix.zj.model.zj.LikeMeInfo
import com.zalbetix.zj.model.zj.MessageResp
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.RegisterResp
import com.zalbetix.zj.model.zj.RegisteredDataSource
import com.zalbetix.zj.model.zj.ServiceStatusResp
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.request.ApplyForServiceRequest
import com.zalbetix.zj.network.request.EditUserProfileRequest
import com.zalbetix.zj.network.request.GetZoneCommentsRequest
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.network.request.PagedRequest
import com.zalbetix.zj.network.request.RegistrationListRequest
import com.zalbetix.zj.network.request.ZoneRequest
import com.zalbetix.zj.network.response.LeaderBoardsData
import com.zalbetix.zj.network.response.UserInfoAndRecommendData
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.toJson

object ZJRequestInterface {

    /**
     * Media type attached to every body built by the toRequestBody extension at the bottom of this
     * object.
     */
    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Common subscription path for the functions that take an observer. The bound to BaseResponse
     * lets checkResponse inspect the status fields before the observer sees the result.
     */
    private fun <T : BaseResponse> toSubscribe(
        observable: Observable<T>,
        observer: BasicObserver<T>
    ) {
        // When the observer's context is a LifecycleOwner, the observer is cast to Disposable and
        // registered with that owner through addToOwner. The cast throws if the observer is not a
        // Disposable. Other contexts, such as the application instance, skip this step.
        if (observer.context is LifecycleOwner) {
            (observer as Disposable).addToOwner(observer.context as LifecycleOwner)
        }
        // checkResponse is applied before the thread switches. subscribeOn(io) runs the HTTP call
        // off the main thread, and observeOn(mainThread) lets observer callbacks touch views.
        observable
            .compose(checkResponse<T>())
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Sends {"mobile": mobile} and reports through the observer whether that number is known to
     * the server.
     */
    fun checkIsExist(
        mobile: String,
        observer: BasicObserver<CheckIsExist>
    ) {
        val params = hashMapOf<String, Any?>(
            "mobile" to mobile,
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.checkIsExist(params), observer)
    }

    /**
     * Requests a verification code for the number. The same single-key body shape is used as in
     * checkIsExist.
     */
    fun getVerificationCode(
        mobile: String,
        observer: BasicObserver<GetVerification>
    ) {
        val params = hashMapOf<String, Any?>(
            "mobile" to mobile,
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.getVerificationCode(params), observer)
    }

    /**
     * 注册接口
     */
    fun register(
        mobile: String,
        code: String,//验证码
        password: String,//密码
        observer: BasicObserver<RegisterResp>
    ) {
        // Device descriptor sent with registration, in the form BRAND/MODEL/Android
        // RELEASE/androidId, for example "brand/model/Android 13/abc123".
        val platform = "${Build.BRAND}/${Build.MODEL}/Android ${Build.VERSION.RELEASE}/${HLApplication.instance.getAndroidID()}"
        val params = hashMapOf<String, Any?>(
            "mobile" to mobile,
            "code" to code,
            "password" to password,
            "platform" to platform
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.register(params), observer)
    }

    /**
     * Both code and password default to empty strings, so a caller fills only the one that matches
     * the type. Both keys are still always sent, and empty values go out as "".
     */
    fun login(
        mobile: String,
        code: String = "",
        password: String = "",
        @LoginType type: String,
        observer: HLBasicObserver<BaseDataResponse<ZJUserInfo>>
    ) {
        val platform = "${Build.BRAND}/${Build.MODEL}/Android ${Build.VERSION.RELEASE}/${HLApplication.instance.getAndroidID()}"
        val params = hashMapOf<String, Any?>(
            "mobile" to mobile,
            "code" to code,
            "password" to password,
            "type" to type,
            "platform" to platform,
        ).toRequestBody()
        // The caller's observer is not subscribed directly. A new HLBasicObserver is built with
        // the same context and showLoading, its own super.doNext runs first, and then the result
        // is forwarded to the caller's doNext. Only doNext is forwarded by this wrapper.
        toSubscribe(HttpManager.zjApiService.login(params), object : HLBasicObserver<BaseDataResponse<ZJUserInfo>>(observer.context, observer.showLoading) {
            override fun doNext(t: BaseDataResponse<ZJUserInfo>) {
                super.doNext(t)
                observer.doNext(t)
            }
        })
    }

    /**
     * Ensures an IM signature is cached before calling IMManager.login with the user id. The
     * signature is fetched from the server only when the cache is empty.
     */
    fun getUserImSig(userId: Long) {
        if (TextUtils.isEmpty(ZJCacheUtils.userImSig)) {
            // The observer is built on the application instance, so it is not bound to any
            // screen's lifecycle by toSubscribe.
            toSubscribe(HttpManager.zjApiService.imSig(), object : HLBasicObserver<BaseDataResponse<String>>(BaseApplication.instance) {
                override fun doNext(t: BaseDataResponse<String>) {
                    super.doNext(t)
                    // On success, the signature is stored, or "" if the data is null, and login
                    // proceeds. On failure, the cache is cleared and no login happens, so the next
                    // call fetches again.
                    if (t.isStatusSuccess) {
                        ZJCacheUtils.userImSig = t.data ?: ""
                        IMManager.login(userId.toString())
                    } else {
                        ZJCacheUtils.userImSig = ""
                    }
                }
            })
        } else {
            // A non-empty cached signature means login happens at once, with no network call.
            IMManager.login(userId.toString())
        }
    }

    /**
     * Fetches the detail record for userId, which is passed as a call argument rather than in a
     * body.
     */
    fun home(
        userId: Long,
        observer: HLBasicObserver<BaseDataResponse<UserDetailInfo>>
    ) {
        toSubscribe(HttpManager.zjApiService.home(userId), observer)
    }

    fun setSex(
        sex: Int,
        observer: BasicObserver<BaseResponse>
    ) {
        // The single-key map is serialized to a JSON object such as {"sex":1}.
        val params = mapOf<String, Any?>(
            "sex" to sex
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.setSex(params), observer)
    }

    fun setInviteNumber(
        inviteNumber: String,
        observer: BasicObserver<BaseResponse>
    ) {
        val params = mapOf<String, Any?>(
            "inviteNumber" to inviteNumber
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.setInviteNumber(params), observer)
    }

    fun applyForService(
        data: ApplyForServiceRequest,
        observer: BasicObserver<BaseResponse>
    ) {
        val request = data.toRequestBody()
        toSubscribe(HttpManager.zjApiService.applyForService(request), observer)
    }

    fun getRegisteredDataSource(
        observer: BasicObserver<BaseDataResponse<RegisteredDataSource>>
    ) {
        // The request carries no parameters. The observer receives the data source for the
        // registration screen.
        toSubscribe(HttpManager.zjApiService.getRegisteredDataSource(), observer)
    }

    fun checkServiceStatus(
        observer: BasicObserver<BaseDataResponse<ServiceStatusResp>>
    ) {
        // The mobile comes from ZJCacheUtils, not from a parameter, so this should run only after
        // the number has been cached.
        val params = mapOf("mobile" to ZJCacheUtils.mobile).toRequestBody()
        toSubscribe(HttpManager.zjApiService.checkServiceStatus(params), observer)
    }

    /**
     * Returns the raw Observable. The caller must subscribe, pick schedulers and check the
     * response status.
     */
    fun editUserProfile(editUserProfileRequest: EditUserProfileRequest): Observable<BaseDataResponse<UserInfoAndRecommendData>> {
        val params = editUserProfileRequest.toRequestBody()
        return HttpManager.zjApiService.editUserProfile(params)
    }

    fun getLeaderBoardsTotal(administrativeDivisionCode: String): Observable<BaseDataResponse<LeaderBoardsData>> {
        val params = mapOf("administrativeDivisionCode" to administrativeDivisionCode).toRequestBody()
        // The user id falls back to 0 when no user is cached, and the division code is sent as a
        // call argument.
        return HttpManager.zjApiService
            .getLeaderBoardsTotal(ZJCacheUtils.user?.id ?: 0, administrativeDivisionCode)
    }

    /**
     * Same call arguments as getLeaderBoardsTotal, but it is subscribed for the caller and yields
     * the top list of HomeUserInfo.
     */
    fun leaderboardsTop6(
        administrativeDivisionCode: String,
        observer: BasicObserver<BaseDataResponse<List<HomeUserInfo>>>
    ) {
        val params = mapOf("administrativeDivisionCode" to administrativeDivisionCode).toRequestBody()
        toSubscribe(
            HttpManager.zjApiService.leaderboardsTop6(ZJCacheUtils.user?.id ?: 0, administrativeDivisionCode),
            observer
        )
    }

    fun homeUserList(
        administrativeDivisionCode: String,
        type: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseDataResponse<List<HomeUserInfo>>> {
        val params = mapOf(
            "administrativeDivisionCode" to administrativeDivisionCode,
            "type" to type,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
        ).toRequestBody()
        // type must be numeric: "2" becomes 2L, while "hot" would throw NumberFormatException
        // before any request is made. The user id is 0 when no user is cached.
        return HttpManager.zjApiService.homeUserList(
            ZJCacheUtils.user?.id ?: 0,
            pageNum,
            pageSize,
            type.toLong(),
            administrativeDivisionCode
        )
    }

    /**
     * Toggles a like on another user. The result reaches the caller only through resultBlock,
     * never through an observer.
     */
    fun lickOrCancel(context: Context, customerUserId: String, resultBlock: (Int) -> Unit) {
        val params = mapOf<String, Any>(
            "customerUserId" to customerUserId
        ).toRequestBody()
        HttpManager.zjApiService.lickOrCancel(params)
        toSubscribe(
            HttpManager.zjApiService.lickOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {
                override fun onNext(t: BaseDataResponse<MessageResp>) {
                    super.onNext(t)
                    // The result is 1 only when the response data carries code "8001". Any other
                    // code, or null data, gives 0.
                    when (t.data?.code) {
                        "8001" -> {
                            resultBlock(1)
                        }

                        else -> {
                            resultBlock(0)
                        }
                    }
                }
            }
        )
    }

    /**
     * Fire-and-forget follow toggle. The anonymous observer overrides nothing, so the response is
     * handled only by BasicObserver's own defaults.
     */
    fun addOrCancel(context: Context, followUserId: String) {
        val params = mapOf<String, Any>(
            "followUserId" to followUserId
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.addOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {})
    }

    /**
     * Fire-and-forget video like toggle, with the same empty-observer pattern as addOrCancel.
     */
    fun likeOrCancel(context: Context, videoId: String) {
        val params = mapOf<String, Any>(
            "videoId" to videoId
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.likeOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {})
    }

    fun imSayHello(ids: List<Long>, observer: BasicObserver<BaseResponse>) {
        // The id list is serialized as a JSON array under "userIds", for example
        // {"userIds":[5,9]}.
        val params = mapOf("userIds" to ids).toRequestBody()
        toSubscribe(HttpManager.zjApiService.imSayHello(params), observer)
    }

    fun getDistrictByLocation(observer: HLBasicObserver<BaseDataResponse<District>>? = null) {
        // The gps header value is read with a String? cast. A non-String value would throw
        // ClassCastException, and an absent value becomes "".
        val gps = HttpManager.header["gps"] as String? ?: ""
        // With no location, the function returns without a request, and the optional observer is
        // never called.
        if (TextUtils.isEmpty(gps)) return
        toSubscribe(
            HttpManager.zjApiService
                .getDistrictByLocation(ZJCacheUtils.user?.id ?: 0, gps),
            object :
                HLBasicObserver<BaseDataResponse<District>>(HLApplication.instance) {
                override fun doNext(t: BaseDataResponse<District>) {
                    super.doNext(t)
                    // A failed status stops here, so the caller's observer hears nothing about
                    // failures.
                    if (!t.isStatusSuccess) return
                    // This assumes a successful response carries data. A null district would throw
                    // at the !! operator. The district is cached by its class, so later reads of
                    // District get the newest location.
                    CacheUtils.setData(District::class.java, t.data!!)
                    // One-shot flag: the home screen is notified once, and the flag is reset so
                    // later location updates stay silent until something sets it again.
                    if (HLApplication.isRefreshHomeLocation == true) {
                        LiveEventBus.get<Any>("notify_home_location").post(true)
                        HLApplication.isRefreshHomeLocation = false
                    }
                    // The caller's observer, when one is given, receives only successful results,
                    // and only after caching.
                    observer?.doNext(t)
                }
            })
    }

    fun banner(observer: BasicObserver<BaseListResponse<Ads>>) {
        val params = PagedRequest(type = 3).toRequestBody()
        // Always asks for page 1 with 10 items from zoneAds.
        toSubscribe(HttpManager.zjApiService.zoneAds(1, 10), observer)
    }

    /**
     * Unlike the other Observable-returning calls, this one already sets io and main-thread
     * schedulers. checkResponse is not applied. request.type must parse as a Long.
     */
    fun getPlaza(request: ZoneRequest): Observable<BaseListResponse<PostData>> {
        val params = request.toRequestBody()
        return HttpManager.zjApiService
            .getPlaza(
                ZJCacheUtils.user?.id ?: 0,
                request.pageNum,
                request.pageSize,
                request.type.toLong(),
                request.administrativeDivisionCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * block runs after every onNext, whatever the response status, so the caller cannot tell
     * success from failure through it.
     */
    fun footMarkLikeOrCancel(context: Context, footmarkId: String, block: () -> Unit = {}) {
        val params = mapOf<String, Any>("footmarkId" to footmarkId).toRequestBody()
        toSubscribe(
            HttpManager.zjApiService.footMarkLikeOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {
                override fun onNext(t: BaseDataResponse<MessageResp>) {
                    super.onNext(t)
                    block()
                }
            }
        )
    }

    /**
     * Same callback rule as footMarkLikeOrCancel: block fires on any delivered response.
     */
    fun activityLikeOrCancel(context: Context, activityId: String, block: () -> Unit = {}) {
        val params = mapOf<String, Any>("activityId" to activityId).toRequestBody()
        toSubscribe(
            HttpManager.zjApiService.activityLikeOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {
                override fun onNext(t: BaseDataResponse<MessageResp>) {
                    super.onNext(t)
                    block()
                }
            }
        )
    }

    /**
     * The page number is read from the RefreshLoadObserver itself, so that observer drives
     * pagination. Page size is fixed at 100, for example {"pageNum":2,"pageSize":100}.
     */
    fun videoShufflePlay(observer: RefreshLoadObserver<BaseListResponse<VideoInfoV2>>) {
        val params = mapOf(
            "pageNum" to observer.page,
            "pageSize" to 100
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.videoShufflePlay(params), observer)
    }

    /**
     * The whole request object is serialized as the body, and the comment list is delivered to the
     * observer.
     */
    fun getPlazaComments(
        request: GetZoneCommentsRequest,
        observer: BasicObserver<BaseListResponse<ZoneComment>>
    ) {
        val params = request.toRequestBody()
        toSubscribe(HttpManager.zjApiService.getPlazaComments(params), observer)
    }

    fun footMarkComment(
        footMarkId: Long,
        content: String,
        observer: BasicObserver<BaseDataResponse<MessageResp>>
    ) {
        // Sends the id under "footmarkId" together with the comment text.
        val params = mapOf("footmarkId" to footMarkId, "content" to content).toRequestBody()
        toSubscribe(HttpManager.zjApiService.footmarkComment(params), observer)
    }

    /**
     * Fire-and-forget like toggle for one footmark comment.
     */
    fun footmarkCommentLikeOrCancel(context: Context, footmarkCommentId: Long) {
        val params = mapOf<String, Any>(
            "footmarkCommentId" to footmarkCommentId
        ).toRequestBody()
        toSubscribe(
            HttpManager.zjApiService.footmarkCommentLikeOrCancel(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {})
    }

    fun activityComment(
        activityId: Long,
        content: String,
        observer: BasicObserver<BaseDataResponse<MessageResp>>
    ) {
        // Posts a comment on an activity, using the same body shape as footMarkComment with
        // "activityId" in place of "footmarkId".
        val params = mapOf("activityId" to activityId, "content" to content).toRequestBody()
        toSubscribe(HttpManager.zjApiService.activityComment(params), observer)
    }

    /**
     * Returns the registration list as a raw Observable for the caller to subscribe.
     */
    fun getPlazaRegistrationList(request: RegistrationListRequest): Observable<BaseListResponse<ActivityRegistration>> {
        val params = request.toRequestBody()
        return HttpManager.zjApiService.getPlazaRegistrationList(params)
    }

    /**
     * Uses the same endpoint as getPlazaComments, but returns the Observable instead of
     * subscribing it.
     */
    fun getActivityComments(request: GetZoneCommentsRequest): Observable<BaseListResponse<ZoneComment>> {
        val params = request.toRequestBody()
        return HttpManager.zjApiService.getPlazaComments(params)
    }

    /**
     * Paging values are passed as strings and serialized as JSON strings, for example
     * "pageNum":"1".
     */
    fun videoList(
        userId: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<VideoInfoV2>> {
        val params = mapOf(
            "userId" to userId,
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.videoList(params)
    }

    fun activityRegistration(
        activityId: Long,
        observer: BasicObserver<BaseDataResponse<MessageResp>>
    ) {
        // Registers the current user for an activity. The id is serialized as a JSON number.
        val params = mapOf("activityId" to activityId).toRequestBody()
        toSubscribe(HttpManager.zjApiService.activityRegistration(params), observer)
    }

    fun plazaDelete(
        type: Int,
        id: Long,
        observer: BasicObserver<BaseDataResponse<MessageResp>>
    ) {
        // Sends type and id together, and the server decides what kind of item the id refers to.
        val params = mapOf("type" to type, "id" to id).toRequestBody()
        toSubscribe(HttpManager.zjApiService.plazaDelete(params), observer)
    }

    fun footmarkShareTo(
        footmarkId: Long,
        shareTo: Int,
        observer: BasicObserver<BaseDataResponse<MessageResp>>
    ) {
        // Sets the share target of a footmark to the given shareTo value.
        val params = mapOf("footmarkId" to footmarkId, "shareTo" to shareTo).toRequestBody()
        toSubscribe(HttpManager.zjApiService.footmarkShareTo(params), observer)
    }

    fun photoList(
        userId: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<PhotoInfo>> {
        val params = mapOf(
            "userId" to userId,
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.photoList(params)
    }

    /**
     * The userId argument is sent under the key "customerUserId". Schedulers are already set, as
     * in getPlaza.
     */
    fun userPlazaList(
        userId: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<PostData>> {
        val params = mapOf(
            "customerUserId" to userId,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
        ).toRequestBody()
        return HttpManager.zjApiService
            .userPlazaList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun reportSubmit(
        userId: Long,
        types: List<String>,
        urls: List<String>,
        description: String
    ): Observable<BaseResponse> {
        // The types and urls lists are serialized as JSON arrays beside the reported user id and
        // description.
        val params = hashMapOf<String, Any?>(
            "reportUserId" to userId,
            "types" to types,
            "urls" to urls,
            "description" to description,
        ).toRequestBody()
        return HttpManager.zjApiService.reportSubmit(params)
    }

    fun deletePhoto(
        photoId: Long,
        observer: BasicObserver<BaseResponse>
    ) {
        // The single photo id is wrapped in a one-element list under "Ids", the same array shape
        // that deleteVideo sends.
        val params = hashMapOf<String, Any?>(
            "Ids" to mutableListOf(photoId),
        ).toRequestBody()
        toSubscribe(HttpManager.zjApiService.deletePhoto(params), observer)
    }

    /**
     * Same body as editUserProfile, but the result is a ZJUserInfo and the raw Observable is
     * returned.
     */
    fun saveModifyInfo(
        editUserProfileRequest: EditUserProfileRequest
    ): Observable<BaseDataResponse<ZJUserInfo>> {
        val params = editUserProfileRequest.toRequestBody()
        return HttpManager.zjApiService.saveModifyInfo(params)
    }

    fun myFollowed(
        id: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<HomeUserInfo>> {
        // myFollowed, likeMeList and beFollowMeList share this id plus paging body, with all
        // values sent as strings.
        val params = mapOf(
            "id" to id,
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.myFollowed(params)
    }

    fun lookMeList(
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<HomeUserInfo>> {
        // lookMeList sends only paging values, with no id.
        val params = mapOf(
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.lookMeList(params)
    }

    fun likeMeList(
        id: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<LikeMeInfo>> {
        val params = mapOf(
            "id" to id,
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.likeMeList(params)
    }

    fun beFollowMeList(
        id: String,
        pageNum: String,
        pageSize: String
    ): Observable<BaseListResponse<HomeUserInfo>> {
        val params = mapOf(
            "id" to id,
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.beFollowMeList(params)
    }

    fun videoValidation(
        verificationCode: String,
        photoUrl: String,
        videoUrl: String
    ): Observable<BaseDataResponse<MessageResp>> {
        // Sends the code together with the uploaded photo and video URLs in a single body.
        val params = mapOf(
            "verificationCode" to verificationCode,
            "photoUrl" to photoUrl,
            "videoUrl" to videoUrl
        ).toRequestBody()
        return HttpManager.zjApiService.videoValidation(params)
    }

    fun blackList(
        pageNum:
        String, pageSize: String
    ): Observable<BaseListResponse<HomeUserInfo>> {
        // Paging-only body, the same shape as lookMeList.
        val params = mapOf(
            "pageNum" to pageNum,
            "pageSize" to pageSize
        ).toRequestBody()
        return HttpManager.zjApiService.blackList(params)
    }

    fun addTaskCompletionRecord2(context: Context, taskId: Int) {
        // Fire-and-forget record of a completed task. The observer only applies BasicObserver's
        // defaults.
        val params = mapOf("taskId" to taskId).toRequestBody()
        toSubscribe(
            HttpManager.zjApiService.addTaskCompletionRecord2(params),
            object : BasicObserver<BaseDataResponse<MessageResp>>(context, false) {})
    }

    fun deleteVideo(
        videoIds: List<Long>,
        observer: BasicObserver<BaseResponse>
    ) {
        // The ids are sent as a JSON array under "Ids", so several videos can be deleted in one
        // call.
        val params = mapOf("Ids" to videoIds).toRequestBody()
        toSubscribe(HttpManager.zjApiService.deleteVideo(params), observer)
    }

    fun setVideoShareTo(
        id: Long,// 视频id
        shareTo: Int,
        observer: BasicObserver<BaseResponse>
    ) {
        // Sets the share target of one video, identified by id.
        val params = mapOf("id" to id, "shareTo" to shareTo).toRequestBody()
        toSubscribe(HttpManager.zjApiService.setVideoShareTo(params), observer)
    }

    /**
     * Member extension, so it resolves only inside this object or in a scope where the object is
     * the receiver. It serializes the value with the framework's toJson and wraps the resulting
     * string with the JSON media type.
     */
    fun Any.toRequestBody(): RequestBody =
        this.toJson().toRequestBody(JSON)

    /**
     * The same body for callers outside this object.
     */
    @JvmName("toRequestBodyOf")
    fun toRequestBody(obj: Any): RequestBody = obj.toRequestBody()
}
