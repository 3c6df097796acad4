/*
 * Collects an avatar photo, a recorded video with its cover image and a random digit code, then
 * submits them for video validation. submit uploads the avatar through CosClient on an IO thread,
 * gets an upload signature and publishes the video with TXUGCPublish, and zips both results into
 * stored cloud URLs. It then sends the code and URLs through videoValidation. Success deletes the
 * local files, sets submitSuccess and posts a refresh event. Callers must fill the avatar, video
 * and cover paths before calling submit.
 */
package com.zalbetix.zj.view_model

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.halingoo.halingooapp.video.videoupload.TXUGCPublish
import com.halingoo.halingooapp.video.videoupload.TXUGCPublishTypeDef
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.cos.CosClient
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.zalbetix.zj.utils.rxlifecycle.checkResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.fenvavel.framework.FileUtil
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

class VideoValidationVM : ZJVM() {

    /**
     * Digit alphabet that generateVerificationCode samples from.
     */
    private val numberFactory = "0123456789"

    /**
     * Read once when the view model is built, so a null cached user yields false.
     */
    val isFemale: Boolean = ZJCacheUtils.user?.sexType == UserSexType.Female

    val avatarLocalPath = MutableLiveData<String>().apply { value = "" }
    var videoLocalPath = ""
    val videoCoverLocalPath = MutableLiveData<String>().apply { value = "" }
    /**
     * Generated once per view model, so the code stays fixed across retries; it is a String, so
     * leading zeros such as "0072" are kept.
     */
    val verificationCode = MutableLiveData<String>().apply { value = generateVerificationCode() }
    val submitSuccess = MutableLiveData<Boolean>()

    /**
     * These three are filled by the zip combiner and then read by the videoValidation request that
     * follows it.
     */
    private var avatarCloudUrl = ""
    private var videoCloudUrl = ""
    private var videoCoverCloudUrl = ""

    /**
     * range is the number of digits, not a numeric bound; with the default 4, each position is
     * drawn independently, giving 10^4 possible codes.
     */
    private fun generateVerificationCode(range: Int = 4): String {
        val builder = StringBuilder()
        for (i in 1..range) {
            val randomIndex = Random.nextInt(numberFactory.length)
            builder.append(numberFactory[randomIndex])
        }
        return builder.toString()
    }

    fun submit() {
        // Returns with no feedback when a path is missing; the cover path is not checked here,
        // only dereferenced later.
        if (TextUtils.isEmpty(avatarLocalPath.value)) return
        if (TextUtils.isEmpty(videoLocalPath)) return

        // The block's receiver serves as the context for the storage client, the publisher, the
        // loading dialog and the toasts.
        startForContext {
            val activity = this
            viewModelScope.launch {
                try {
                    // The avatar upload finishes synchronously before any Rx chain exists; the
                    // Observable only replays its URL, so an upload failure surfaces in the catch
                    // below.
                    val uploadCosFlow = withContext(Dispatchers.IO) {
                        val cos = CosClient.getInstance(activity)
                        val photo = cos.uploadFile(avatarLocalPath.value!!)
                        Observable.create<String> { it.onNext(photo) }
                    }
                    // This only builds the signature request; nothing is sent until zip
                    // subscribes.
                    val uploadTencentFlow = HttpManager.zjApiService.videoUploadSignature().flatMap { response->
                        val signature = response.data
                        Observable.create<Triple<String, String, String>> { emitter ->
                            val mVideoPublish = TXUGCPublish(activity, "customID")
                            val listener: TXUGCPublishTypeDef.ITXVideoPublishListener = object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                                }

                                override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                                    // A nonzero retCode counts as failure, and descMsg becomes the
                                    // toast text in the error handler.
                                    if (result.retCode != 0) {
                                        emitter.onError(ZJException(result.descMsg))
                                    } else {
                                        // The Triple order is videoId, coverURL, videoURL, which
                                        // is why the combiner takes third as the video URL and
                                        // second as the cover.
                                        emitter.onNext(
                                            Triple(result.videoId, result.coverURL, result.videoURL)
                                        )
                                    }
                                }
                            }
                            mVideoPublish.setListener(listener)
                            val txPublishParam = TXUGCPublishTypeDef.TXPublishParam()
                            txPublishParam.signature = signature
                            txPublishParam.videoPath = videoLocalPath
                            txPublishParam.coverPath = videoCoverLocalPath.value!!
                             // Starts the upload; the Observable emits only when the listener's
                             // completion callback fires.
                             mVideoPublish.publishVideo(txPublishParam)
                        }.subscribeOn(Schedulers.io())
                    }
                    // zip waits for one item from each source before the combiner stores the URLs
                    // as a side effect.
                    Observable.zip(uploadCosFlow, uploadTencentFlow, BiFunction<String, Triple<String, String, String>, Boolean> { avatarUrl, triple ->
                                avatarCloudUrl = avatarUrl
                                videoCloudUrl = triple.third
                                videoCoverCloudUrl = triple.second
                                true
                            })
                            .flatMap {
                                ZJRequestInterface
                                    .videoValidation(verificationCode.value!!, avatarCloudUrl, videoCloudUrl)
                                    .subscribeOn(Schedulers.io())
                            }
                            .compose(checkResponse())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe { LoadingDialog.show(activity, "正在处理...") }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Local files are deleted only on success, so after a failure the
                                // same files remain for a retry.
                                clearFile()
                                LoadingDialog.hide()
                                submitSuccess.value = true
                                LiveEventBus.get<Any>("refresh_video_validation_state").post(true)
                            },
                                {
                                    LoadingDialog.hide()
                                    // Any error other than ZJException hides the dialog but shows
                                    // no message.
                                    if (it is ZJException) {
                                        activity.showToast(it.msg)
                                    }
                                }
                            )
                            .addToOwner(activity)
                }catch (e: Exception){
                    // Only exceptions thrown while the chain is being set up arrive here, mainly
                    // from the avatar upload; errors inside the Rx chain go to the subscribe error
                    // lambda.
                    e.printStackTrace()
                    // Toasts need the main looper; viewModelScope normally resumes on Main, so
                    // this check usually passes.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        if (e is ZJException) {
                            Toast.makeText(
                                HLApplication.getInstance(),
                                e.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (e is HttpException){
                            Toast.makeText(
                                HLApplication.getInstance(),
                                "服务器开小差了，请重试",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }


            }
        }
    }

    /**
     * Also deletes the local files when the screen is torn down, even if submit was never called.
     */
    override fun onCleared() {
        super.onCleared()
        clearFile()
    }

    /**
     * A null LiveData value is passed to deleteFile as an empty path.
     */
    fun clearFile() {
        FileUtil.deleteFile(avatarLocalPath.value ?: "")
        FileUtil.deleteFile(videoLocalPath)
        FileUtil.deleteFile(videoCoverLocalPath.value ?: "")
    }
}
