/*
 * Uploads a local video and its cover and returns the IDs and URLs the upload service reports.
 * publishVideo runs on Dispatchers.Default and first requests an upload signature from the app's
 * API. It then passes that signature and both paths to publishVideoV2. publishVideoV2 wraps
 * TXUGCPublish's listener-based upload in a cancellable coroutine, so callers receive either a
 * PublishVideoBean or an exception.
 */
package com.zalbetix.zj.utils.video

import android.content.Context
import com.halingoo.halingooapp.video.videoupload.TXUGCPublish
import com.halingoo.halingooapp.video.videoupload.TXUGCPublishTypeDef
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object VideoPublish {

    /**
    * [videoLocalPath] 视频本地路径
    * [videoCoverLocalPath] 视频封面本地路径
    */
    suspend fun publishVideo(context: Context, videoLocalPath: String?, videoCoverLocalPath: String?): PublishVideoBean{
        return withContext(Dispatchers.Default){
            // The signature request runs before any upload step. If it returns null, the let block
            // is skipped and signature stays null.
            val videoUploadSignatureV2 = HttpManager.zjApiService.videoUploadSignatureV2()
            var signature: String? = null
            videoUploadSignatureV2?.let {
                it.handleZJResponse()
                if(it.isStatusSuccess()){
                    signature = it.data
                }else{
                    // A non-success status only shows the server message as a toast. Signature
                    // keeps its null value, and publishVideoV2 below still runs with it.
                    showToast(HLApplication.getInstance(), it.message)
                }
            }
            publishVideoV2(context,signature, videoLocalPath, videoCoverLocalPath)
        }
    }

    /**
     * Holds the three values read from a TXPublishResult whose retCode is 0.
     */
    data class PublishVideoBean(val videoId: String, val coverURL: String, val videoURL: String)

    private suspend fun publishVideoV2(context: Context, signature: String?, videoLocalPath: String?, videoCoverLocalPath: String?): PublishVideoBean{
        /**
         * Suspends until the upload listener reports completion. A retCode of 0 yields the bean;
         * any other code throws RuntimeException with descMsg, which coroutines treat as
         * a failure.
         */
        return suspendCancellableCoroutine { continuation ->
            val param = TXUGCPublishTypeDef.TXPublishParam()
            val ugcPublish = TXUGCPublish(context, "customID")
            // The listener is attached before publishVideo is called at the end of this block.
            // This means the completion callback that resumes the continuation is already
            // registered when the upload starts.
            ugcPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                // Progress reports are ignored, and only completion resumes the coroutine.
                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {

                }

                override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                    if(result.retCode != 0){
                        continuation.resumeWithException(RuntimeException(result.descMsg))
                        return
                    }
                    continuation.resume(PublishVideoBean(result.videoId, result.coverURL, result.videoURL))
                }
            })
            param.signature = signature
            param.videoPath = videoLocalPath
            param.coverPath = videoCoverLocalPath
            ugcPublish.publishVideo(param)
        }
    }
}
