/*
 * Wraps each server endpoint on HttpManager.apiService in a function that builds its arguments and
 * hands the resulting Observable to toSubscribe. Most calls serialize a map or request object to a
 * JSON body through toRequestBody. toSubscribe runs the call on the io scheduler and delivers
 * results on the Android main thread. Several functions wrap the caller's observer to add side
 * effects, such as caching the district, caching user details or starting the IM login. A
 * successful login chains into userHome, then home, then getUserImSig, and video publishing chains
 * a signature request, the TXUGCPublish upload and videoSubmit.
 */
package com.zalbetix.zj.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import com.halingoo.halingooapp.video.videoupload.TXUGCPublish
import com.halingoo.halingooapp.video.videoupload.TXUGCPublishTypeDef.ITXVideoPublishListener
import com.halingoo.halingooapp.video.videoupload.TXUGCPublishTypeDef.TXPublishParam
import com.halingoo.halingooapp.video.videoupload.TXUGCPublishTypeDef.TXPublishResult
import com.tencent.ugc.TXVideoInfoReader
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.Ads
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.NotificationInfo
import com.zalbetix.zj.model.PhotoInfo
import com.zalbetix.zj.model.UserDetailInfo
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.model.VerificationCode
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.model.VipInfo
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.network.request.RegisterData
import com.zalbetix.zj.network.request.UserListRequest
import com.zalbetix.zj.network.response.AccompanyInfoResponse
import com.zalbetix.zj.network.response.CoverResponse
import com.zalbetix.zj.network.response.RegistResult
import com.zalbetix.zj.network.response.RegisteredDataSource
import com.zalbetix.zj.network.response.UserInfoResponse
import com.zalbetix.zj.payment.WeChatPaymentOrderInfo
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.RegisterActivity
import com.zalbetix.zj.ui.personal.MyProfileActivityV2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.PhotoUtils
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.enums.toInt
import online.fenvavel.framework.network.BaseDataResponse
import online.fenvavel.framework.network.BaseListResponse
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver
import online.fenvavel.framework.toJson

object RequestInterface {

    /**
     * Media type attached to every body produced by toRequestBody; it is parsed once, when the
     * object is first initialized.
     */
    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Every request in this object goes through here. subscribeOn(io) moves the network work off
     * the main thread, and observeOn(mainThread) lets observers touch views and start activities.
     * unsubscribeOn(io) keeps disposal work on the io scheduler as well.
     */
    private fun <T : BaseResponse> toSubscribe(
        observable: Observable<T>,
        observer: BasicObserver<T>
    ) {
        observable
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun registeredDataSource(sexType: UserSexType, observer: BasicObserver<RegisteredDataSource>) {
        // The sex enum is turned into an Int with the framework's toInt extension before it goes
        // into the request.
        val observable = HttpManager.apiService.registeredDataSource(sexType.toInt())
        toSubscribe(observable, observer)
    }

    fun sendVerificationCode(
        mobile: String,
        observer: BasicObserver<BaseDataResponse<VerificationCode>>
    ) {
        // The body carries the same mobile and code keys as the login body, with code left empty.
        val body = toRequestBody(hashMapOf("mobile" to mobile, "code" to ""))
        toSubscribe(HttpManager.apiService.sendVerificationCode(body), observer)
    }

    fun login(mobile: String, code: String, observer: HLBasicObserver<UserInfoResponse>) {
        val body = toRequestBody(hashMapOf("mobile" to mobile, "code" to code))
        // The caller's observer is never subscribed itself; the wrapper calls its doNext after the
        // wrapper's own base doNext. Only on a success status with non-null data does it start
        // userHome, so the caller's doNext runs before the home request is issued.
        toSubscribe(
            HttpManager.apiService.login(body),
            object : HLBasicObserver<UserInfoResponse>(BaseApplication.getInstance()) {
                override fun doNext(t: UserInfoResponse) {
                    super.doNext(t)
                    observer.doNext(t)
                    if (t.isStatusSuccess()) {
                        // The data is used only as a null check, because userHome takes no
                        // argument and reads the user from HLCacheUtils.user instead.
                        t.data?.run {
                            userHome()
                        }
                    }
                }
            }
        )
    }

    fun register(
        data: RegisterData,
        observer: BasicObserver<BaseDataResponse<RegistResult>>
    ) {
        // The whole RegisterData object is serialized, so the JSON keys come from that class.
        val body = toRequestBody(data)
        val observable = HttpManager.apiService.register(body)
        toSubscribe(observable, observer)
    }

    fun identityValidation(
        cardFace: String, cardOpposite: String,
        observer: HLBasicObserver<BaseResponse>
    ) {
        // The two card strings are sent exactly as given; no encoding or checking happens here.
        val params = mapOf(
            "cardFace" to cardFace,
            "cardOpposite" to cardOpposite
        )
        val body = toRequestBody(params)
        val observable = HttpManager.apiService.identityValidation(body)
        toSubscribe(observable, observer)
    }

    fun getDistrictByLocation(observer: HLBasicObserver<BaseDataResponse<District>>? = null) {
        // A missing gps header entry gives an empty string. The entry is cast with as String?, so
        // a value of another type would throw here.
        val gps: String = HttpManager.header["gps"] as String? ?: ""
        val observable = HttpManager.apiService.getDistrictByLocation(gps)
        // The wrapper caches the district under the District class key before it notifies the
        // optional observer, so the caller can read the cache in its doNext. Failures are not
        // forwarded, and with a null observer the call only refreshes the cache. t.data!! throws
        // if a success response carries no data.
        toSubscribe(
            observable,
            object : HLBasicObserver<BaseDataResponse<District>>(HLApplication.getInstance()) {
                override fun doNext(t: BaseDataResponse<District>) {
                    super.doNext(t)
                    if (t.isStatusSuccess()) {
                        CacheUtils.setData(District::class.java, t.data!!)
                        observer?.doNext(t)
                    }
                }
            }
        )
    }

    /**
     * With no cached user this restarts at RegisterActivity. Otherwise it loads the user's detail
     * and caches it, then initializes IM storage for the user id and requests the IM signature,
     * which in turn logs into IM. The IM steps run only after the detail request succeeds.
     */
    fun userHome() {
        val info: UserInfo = HLCacheUtils.user ?: run {
            // 如果没有用户登录信息，跳转到注册页面
            val intent = Intent(HLApplication.getInstance(), RegisterActivity::class.java)
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity. CLEAR_TOP removes any activities above an existing
            // RegisterActivity in its task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            HLApplication.getInstance().startActivity(intent)
            // This return leaves userHome from inside the run block, so no home request is made.
            return
        }
        home(info.id, object :
            HLBasicObserver<BaseDataResponse<UserDetailInfo>>(BaseApplication.getInstance()) {
            override fun doNext(t: BaseDataResponse<UserDetailInfo>) {
                super.doNext(t)
                if (t.isStatusSuccess()) {
                    HLCacheUtils.userDetail = t.data
                    // Storage is initialized with the user id before getUserImSig can reach
                    // IMManager.login.
                    IMManager.initStorage(info.id.toString())
                    getUserImSig(info.id)
                }
            }
        })
    }

    fun home(
        userId: Long,
        observer: HLBasicObserver<BaseDataResponse<UserDetailInfo>>
    ) {
        val observable = HttpManager.apiService.home(userId)
        toSubscribe(observable, observer)
    }

    fun userList(
        userId: Long, type: Int, page: Int,
        observer: HLBasicObserver<BaseListResponse<UserInfo>>
    ) {
        // The page size is fixed at 20 here, while videoGetList and photoGetList default to 3.
        val observable = HttpManager.apiService.userList(userId, type, page, 20)
        toSubscribe(observable, observer)
    }

    fun modifyCover(data: String, observer: HLBasicObserver<BaseDataResponse<CoverResponse>>) {
        // The image travels as a base64 string inside JSON, which makes the body about four thirds
        // the size of the raw bytes.
        val body = toRequestBody(mapOf("base64String" to data))
        toSubscribe(HttpManager.apiService.modifyCover(body), observer)
    }

    fun modifyNickName(nickName: String, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("nickName" to nickName))
        toSubscribe(HttpManager.apiService.modifyNickName(body), observer)
    }

    fun modifyBirthday(birthday: String, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("birthday" to birthday))
        toSubscribe(HttpManager.apiService.modifyBirthday(body), observer)
    }

    fun modifyAdministrativeDivision(code: Long, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("administrativeDivisionCode" to code))
        toSubscribe(HttpManager.apiService.modifyAdministrativeDivision(body), observer)
    }

    fun modifyAppearance(
        height: Int, weight: Int, appearance: Int, observer: HLBasicObserver<BaseResponse>
    ) {
        // These keys start with a capital letter, unlike the camelCase keys used everywhere else
        // in this object.
        val body = toRequestBody(
            mapOf(
                "Height" to height,
                "Weight" to weight,
                "Appearance" to appearance
            )
        )
        toSubscribe(HttpManager.apiService.modifyAppearance(body), observer)
    }

    fun modifyJobTitle(value: String, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("jobTitle" to value))
        toSubscribe(HttpManager.apiService.modifyJobTitle(body), observer)
    }

    fun modifyAnnualIncome(value: Int, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("annualIncome" to value))
        toSubscribe(HttpManager.apiService.modifyAnnualIncome(body), observer)
    }

    fun userAccompanyList(
        userId: Long,
        observer: HLBasicObserver<BaseDataResponse<AccompanyInfoResponse>>
    ) {
        val observable = HttpManager.apiService.userAccompanyList(userId)
        toSubscribe(observable, observer)
    }

    fun userAccompanyEnter(accompanyId: Long, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("accompanyId" to accompanyId))
        toSubscribe(HttpManager.apiService.userAccompanyEnter(body), observer)
    }

    fun userAccompanyDelete(accompanyId: Long, observer: HLBasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("accompanyId" to accompanyId))
        toSubscribe(HttpManager.apiService.userAccompanyDelete(body), observer)
    }

    fun recentVisitorDelete(userId: Long, observer: HLBasicObserver<BaseResponse>) {
        // The endpoint takes a list, so the single id is wrapped in a one-element list, as in the
        // unfollow and unblock calls.
        val body = toRequestBody(mapOf("userIds" to listOf(userId)))
        toSubscribe(HttpManager.apiService.recentVisitorDelete(body), observer)
    }

    /**
     * The IM signature is cached in HLCacheUtils.userImSig. When the cache is empty, an imSig
     * request is made and IM login follows on success. When it is not empty, login happens at once
     * without contacting the server. A failed request resets the cache to empty, so the next call
     * fetches again.
     */
    fun getUserImSig(userId: Long) {
        if (TextUtils.isEmpty(HLCacheUtils.userImSig)) {
            val observable = HttpManager.apiService.imSig(userId)
            toSubscribe(
                observable,
                object : HLBasicObserver<BaseDataResponse<String>>(BaseApplication.getInstance()) {
                    override fun doNext(t: BaseDataResponse<String>) {
                        super.doNext(t)
                        if (t.isStatusSuccess()) {
                            // 获取成功后自动登录IM
                            HLCacheUtils.userImSig = t.data ?: ""
                            IMManager.login(userId.toString())
                        } else {
                            HLCacheUtils.userImSig = ""
                        }
                    }
                })
        } else {
            IMManager.login(userId.toString())
        }
    }

    fun banner(observer: HLBasicObserver<BaseListResponse<Ads>>) {
        val observable = HttpManager.apiService.homeAds()
        toSubscribe(observable, observer)
    }

    fun userSearch(
        data: UserListRequest,
        observer: RefreshLoadObserver<BaseListResponse<UserInfo>>
    ) {
        // The request object carries the search filters and is serialized whole; the observer type
        // handles refresh and load-more.
        val body = toRequestBody(data)
        toSubscribe(HttpManager.apiService.homeUsers(body), observer)
    }

    /**
     * The defaults fetch the first three videos; pass page and pageSize to load further.
     */
    fun videoGetList(
        userId: Long, page: Int = 1, pageSize: Int = 3,
        observer: HLBasicObserver<BaseListResponse<VideoInfo>>
    ) {
        val observable = HttpManager.apiService.videoGetList(userId, page, pageSize)
        toSubscribe(observable, observer)
    }

    fun videoUploadSignature(observer: HLBasicObserver<BaseDataResponse<String>>) {
        val observable = HttpManager.apiService.videoUploadSignature()
        toSubscribe(observable, observer)
    }

    /**
     * The frame at time 0 is read from the video as the cover. It is written to the temp path on a
     * background thread, and the three-argument videoPublish is then called from that same thread.
     * When no frame comes back, no upload starts.
     */
    fun videoPublish(activity: Activity, videoPath: String) {
        LoadingDialog.show(activity)
        val bitmap = TXVideoInfoReader.getInstance().getSampleImage(0L, videoPath)
        if (bitmap != null) {
            Thread {
                saveBitmap(bitmap, PhotoUtils.getTmpFilePath())
                // The second getTmpFilePath call is relied on to return the same path saveBitmap
                // just wrote to, so the upload can find the cover.
                videoPublish(activity, videoPath, PhotoUtils.getTmpFilePath())
            }.start()
        }
    }

    fun videoPublish(activity: Activity, videoPath: String, coverPath: String) {
        // Publishing has three steps in order: fetch an upload signature, upload through
        // TXUGCPublish, then register the result with the server in videoSubmit. The loading
        // dialog is hidden by the videoSubmit observer, or when the upload fails.
        videoUploadSignature(object :
            HLBasicObserver<BaseDataResponse<String>>(activity) {
            override fun doNext(t: BaseDataResponse<String>) {
                super.doNext(t)
                // t.data is passed to the upload as the signature just as received.
                val sign = t.data
                // A new TXUGCPublish is built for each publish, using the application context.
                val mVideoPublish = TXUGCPublish(HLApplication.getInstance(), "customID")
                mVideoPublish.setListener(object : ITXVideoPublishListener {
                    // Upload progress is ignored, so the loading dialog shows no percentage.
                    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                    }

                    override fun onPublishComplete(result: TXPublishResult) {
                        // A failed upload has no links to submit: its message is shown and the
                        // loading dialog closed.
                        if (result.retCode != 0) {
                            showToast(activity, result.descMsg)
                            LoadingDialog.hide()
                            return
                        }
                        videoSubmit(activity, result, object :
                            DisposableObserver<TXPublishResult>() {
                            override fun onNext(txPublishResult: TXPublishResult) {
                                // On success the profile screen opens with the Refresh extra set
                                // to Video, and the publishing activity finishes.
                                val intent =
                                    Intent(activity, MyProfileActivityV2::class.java)
                                intent.putExtra("Refresh", "Video")
                                activity.startActivity(intent)
                                activity.finish()
                                LoadingDialog.hide()
                            }

                            override fun onError(e: Throwable) {
                                LoadingDialog.hide()
                            }

                            override fun onComplete() {
                            }
                        })
                    }
                })

                // The listener is set before publishVideo is called, so it is already in place
                // when the upload reports back.
                val param = TXPublishParam()
                param.signature = sign
                param.videoPath = videoPath
                param.coverPath = coverPath
                mVideoPublish.publishVideo(param)
            }
        })
    }

    fun videoSubmit(
        context: Context,
        result: TXPublishResult,
        observer: DisposableObserver<TXPublishResult>
    ) {
        // All three fields are copied straight from the upload result.
        val body = toRequestBody(mapOf(
            "videoUrl" to result.videoURL,
            "videoId" to result.videoId,
            "coverUrl" to result.coverURL
        ))
        val observable = HttpManager.apiService.videoSubmit(body)
        // The server message is toasted for both outcomes. The given observer receives onNext on
        // success and onError otherwise; its onComplete is not called from here.
        toSubscribe(observable, object : HLBasicObserver<BaseResponse>(context) {
            override fun doNext(t: BaseResponse) {
                super.doNext(t)
                showToast(context, t.message)
                if (t.isStatusSuccess()) {
                    observer.onNext(result)
                } else {
                    observer.onError(Throwable(t.message))
                }
            }
        })
    }

    fun photoGetList(
        userId: Long, page: Int = 1, pageSize: Int = 3,
        observer: HLBasicObserver<BaseListResponse<PhotoInfo>>
    ) {
        val observable = HttpManager.apiService.photoGetList(userId, page, pageSize)
        toSubscribe(observable, observer)
    }

    /**
     * The album image goes up as base64 inside JSON, the same way as modifyCover.
     */
    fun uploadAlbum(base64: String, observer: HLBasicObserver<BaseDataResponse<String>>) {
        val body = toRequestBody(mapOf("base64String" to base64))
        toSubscribe(HttpManager.apiService.uploadAlbum(body), observer)
    }

    fun imSayHello(ids: List<Long>, observer: BasicObserver<BaseResponse>) {
        val body = toRequestBody(mapOf("userIds" to ids))
        toSubscribe(HttpManager.apiService.imSayHello(body), observer)
    }

    fun notificationList(
        page: Int, pageSize: Int = 20,
        observer: HLBasicObserver<BaseListResponse<NotificationInfo>>
    ) {
        // Paging values go in a JSON body here, rather than being passed to the service method as
        // separate arguments as in the other list calls.
        val body = toRequestBody(mapOf("page" to page, "pageSize" to pageSize))
        toSubscribe(HttpManager.apiService.notificationList(body), observer)
    }

    fun notificationMarkRead(id: Long) {
        val body = toRequestBody(mapOf("id" to id))
        // The observer overrides nothing, so only HLBasicObserver's default handling applies and
        // the caller gets no result.
        toSubscribe(
            HttpManager.apiService.notificationMarkRead(body),
            object : HLBasicObserver<BaseResponse>(HLApplication.getInstance()) {
            }
        )
    }

    fun vipList(observer: BasicObserver<BaseListResponse<VipInfo>>) {
        toSubscribe(HttpManager.apiService.vipList(), observer)
    }

    fun videoShufflePlay(observer: RefreshLoadObserver<BaseListResponse<VideoInfo>>) {
        // The page to load is read from the observer, so the observer carries the paging state
        // between calls.
        val observable = HttpManager.apiService.videoShufflePlay(observer.page)
        toSubscribe(observable, observer)
    }

    fun userFollow(userId: Long, follow: Boolean, observer: HLBasicObserver<BaseResponse>) {
        // When follow is false, followUserId is sent to toFollow; when it is true, a one-element
        // userIds list is sent to cancelFollow. For example, userFollow(42, false, o) issues
        // toFollow with followUserId 42.
        val observable = if (!follow) {
            val body = toRequestBody(hashMapOf("followUserId" to userId))
            HttpManager.apiService.toFollow(body)
        } else {
            val body = toRequestBody(hashMapOf("userIds" to listOf(userId)))
            HttpManager.apiService.cancelFollow(body)
        }
        toSubscribe(observable, observer)
    }

    fun userBlock(userId: Long, block: Boolean, observer: HLBasicObserver<BaseResponse>) {
        // Here the flag has the opposite sense to userFollow: true selects the add call, toBlock
        // with blackUserId, and false sends a userIds list to cancelBlock.
        val observable = if (block) {
            val body = toRequestBody(hashMapOf("blackUserId" to userId))
            HttpManager.apiService.toBlock(body)
        } else {
            val body = toRequestBody(hashMapOf("userIds" to listOf(userId)))
            HttpManager.apiService.cancelBlock(body)
        }
        toSubscribe(observable, observer)
    }

    fun visit(userId: Long) {
        val body = toRequestBody(mapOf("visitUserId" to userId))
        // Recording a visit takes no caller callback; the result goes to a DefaultObserver.
        toSubscribe(HttpManager.apiService.visit(body), DefaultObserver())
    }

    fun publishAccompany(
        accompanyType: String,
        costType: Int, cost: Int,
        observer: HLBasicObserver<BaseResponse>
    ) {
        // The type string is sent under the key accompanyTypeName.
        val body = toRequestBody(
            mapOf(
                "accompanyTypeName" to accompanyType,
                "costType" to costType,
                "cost" to cost
            )
        )
        toSubscribe(HttpManager.apiService.publishAccompany(body), observer)
    }

    fun reportSubmit(
        userId: Long,
        types: List<String>,
        urls: List<String>,
        description: String,
        observer: HLBasicObserver<BaseResponse>
    ) {
        // Both lists are sent as JSON arrays in the order given.
        val body = toRequestBody(
            hashMapOf(
                "reportUserId" to userId,
                "types" to types,
                "urls" to urls,
                "description" to description
            )
        )
        toSubscribe(HttpManager.apiService.reportSubmit(body), observer)
    }

    object Account {
        fun Cancellation(
            observer: BasicObserver<BaseResponse>
        ) {
            // The body is built from an empty map, so no fields are sent.
            val body = toRequestBody(emptyMap<String, String>())
            val observable = HttpManager.apiService.accountCancellation(body)
            toSubscribe(observable, observer)
        }
    }

    object Payment {

        fun alipay(vipId: Long, observer: BasicObserver<BaseDataResponse<String>>) {

            // Both payment calls send only vipId. alipay expects a String payload, while wechat
            // expects a WeChatPaymentOrderInfo.
            val body = toRequestBody(mapOf("vipId" to vipId))
            val observable = HttpManager.apiService.paymentAlipay(body)
            toSubscribe(observable, observer)
        }

        fun wechat(
            vipId: Long,
            observer: BasicObserver<BaseDataResponse<WeChatPaymentOrderInfo>>
        ) {

            val body = toRequestBody(mapOf("vipId" to vipId))
            val observable = HttpManager.apiService.paymentWeChat(body)
            toSubscribe(observable, observer)
        }

        fun weChatPayCallback(
            outTradeNo: String,
            observer: BasicObserver<BaseDataResponse<UserDetailInfo>>
        ) {
            // Both callbacks share one endpoint and differ only in the channel number: 2 here and
            // 1 for aliPayCallback.
            payCallback(outTradeNo, 2, observer);
        }

        fun aliPayCallback(
            outTradeNo: String,
            observer: BasicObserver<BaseDataResponse<UserDetailInfo>>
        ) {
            payCallback(outTradeNo, 1, observer);
        }

        private fun payCallback(
            outTradeNo: String,
            channel: Int,
            observer: BasicObserver<BaseDataResponse<UserDetailInfo>>
        ) {
            val body = toRequestBody(mapOf("outTradeNo" to outTradeNo, "channel" to channel))
            val observable = HttpManager.apiService.payCallback(body);
            toSubscribe(observable, observer)
        }
    }

    /**
     * Any existing file is deleted first, and then the bitmap is written as PNG. Android ignores
     * the quality argument of 90 for PNG, which is lossless. I/O errors are printed and swallowed,
     * so the caller goes on with whatever the path then holds.
     */
    private fun saveBitmap(bitmap: Bitmap, filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Every request body in this object is built here: the framework toJson extension serializes
     * the value, and the result is tagged with the JSON media type.
     */
    private fun toRequestBody(obj: Any): RequestBody {
        val json = obj.toJson()
        return json.toRequestBody(JSON)
    }
}
