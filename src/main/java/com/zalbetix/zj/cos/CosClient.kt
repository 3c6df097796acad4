/*
 * Wraps one shared COS client that lists the account's buckets and uploads local images to the
 * bucket named by ThirdPartyKeyManager.cosBuckets. Construction builds the service and sends a
 * first bucket-list request, whose result is cached in getServiceResult. uploadFile can watermark
 * the file first. It then finds the target bucket through checkServiceResult, which uses the
 * cached list or a new request handled by CheckServiceResultListener. It then starts a
 * TransferManager upload and suspends until the upload listener resumes it with the access URL or
 * an exception. uploadPhotosV2 calls uploadFile for each path in turn on the IO dispatcher.
 */
package com.zalbetix.zj.cos

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.service.GetServiceRequest
import com.tencent.cos.xml.model.service.GetServiceResult
import com.tencent.cos.xml.model.tag.ListAllMyBuckets.Bucket
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.ThirdPartyKeyManager
import com.zalbetix.zj.utils.WatermarkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CosClient private constructor(val context: Context) {

    /**
     * Set once in init; the other methods reach it through safe calls or a cast.
     */
    private var cosXmlService: CosXmlService? = null

    //存储云服务对象
    internal var getServiceResult: GetServiceResult? = null

    //通过单例的方式维护对象
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CosClient? = null

        /**
         * The Context given on the first call is kept for the life of the process; contexts passed
         * to later calls are ignored.
         */
        fun getInstance(context: Context): CosClient {
            // Double-checked locking: the volatile fast read skips the lock once the instance
            // exists, and the re-check inside synchronized stops two racing threads from each
            // building one.
            return instance ?: synchronized(this) {
                instance ?: CosClient(context).also { instance = it }
            }
        }
    }

    init {
        val serviceConfig =
            CosXmlServiceConfig.Builder()
                .setRegion("ap-shanghai")//设置服务器区域
                .isHttps(true)//是否启用https
                .builder()

        //设置临时密钥
        val credentialProvider = ShortTimeCredentialProvider(
            "YOUR_SECRET_ID", "YOUR_SECRET_KEY", 300
        )
        //设置请求
        val getServiceRequest = GetServiceRequest()
        // Only the Host header is named for signing; every GetServiceRequest in this class is set
        // up the same way.
        val set = HashSet<String>()
        set.add("Host")
        getServiceRequest.setSignParamsAndHeaders(null, set)

        // The request runs asynchronously, so getServiceResult can still be null just after
        // construction; checkServiceResult covers that case by sending its own request.
        cosXmlService = CosXmlService(context, serviceConfig, credentialProvider).also {
            it.getServiceAsync(getServiceRequest, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    result as GetServiceResult//强转为具体的实现类
                    getServiceResult = result
                }

                override fun onFail(
                    cosXmlRequest: CosXmlRequest,
                    clientException: CosXmlClientException,
                    serviceException: CosXmlServiceException
                ) {
                    showToast(context, clientException.message!!)
                }
            })
        }
    }

    /**
     * get 腾讯云服务的桶
     */
    private fun checkServiceResult(block: (bucket: Bucket) -> Unit) {
        if (getServiceResult == null) {
            //设置请求
            val getServiceRequest = GetServiceRequest()
            val set = HashSet<String>()
            set.add("Host")
            getServiceRequest.setSignParamsAndHeaders(null, set)
            // The same client is passed as both arguments: the listener reads its context for
            // toasts and stores the result on it.
            cosXmlService?.getServiceAsync(getServiceRequest, CheckServiceResultListener(this, this, block))
        } else {
            getServiceResult?.also { result ->
                //库中有内容
                if (result.listAllMyBuckets.buckets.isNotEmpty()) {
                    // block runs once for each bucket whose name matches, and is not called when
                    // none matches or the list is empty.
                    result.listAllMyBuckets.buckets.forEach { bucket ->
                        if (bucket.name == ThirdPartyKeyManager.cosBuckets) {
                            block(bucket)
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求腾讯云服务的桶
     */
    private fun requestServiceResult(block: (getServiceResult: GetServiceResult) -> Unit) {
        //设置请求
        val getServiceRequest = GetServiceRequest()
        // Unlike checkServiceResult, this always sends a new request and hands over the whole
        // result, without caching or filtering by name.
        val set = HashSet<String>()
        set.add("Host")
        getServiceRequest.setSignParamsAndHeaders(null, set)

        cosXmlService?.getServiceAsync(getServiceRequest, object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                block(result as GetServiceResult)
            }

            override fun onFail(
                cosXmlRequest: CosXmlRequest,
                clientException: CosXmlClientException,
                serviceException: CosXmlServiceException
            ) {
                showToast(context, clientException.message!!)
            }
        })
    }

    /**
     * 上传图片,默认jpg格式
     */
    suspend fun uploadFile(
        filePath: String,//文件路径
        fileName: String = "Android_Photo_${System.currentTimeMillis()}",//自定义文件名
        fileFormat: String = "jpg",//图片格式
        isWatermark: Boolean = true//是否加水印
    ): String = suspendCancellableCoroutine { continuation ->
        //加水印
        if (isWatermark) WatermarkUtils.watermark(filePath)

        // The upload is built inside the bucket callback, so it starts only after the target
        // bucket is known; it.name is used as the destination bucket.
        checkServiceResult {
            val config = TransferConfig.Builder().apply {
                // 1024 * 1024 * 5 = 5,242,880 bytes is used for both copy settings. Uploads use a
                // 2 MiB threshold and 1 MiB slices, so an 8 MiB file above the threshold goes up
                // in 8 slices.
                val size = 1024 * 1024 * 5L
                setDividsionForCopy(size)
                setSliceSizeForCopy(size)
                setDivisionForUpload(1024 * 1024 * 2)
                setSliceSizeForUpload(1024 * 1024)
            }.build()
            // TransferManager takes a CosXmlSimpleService, and CosXmlService is used here through
            // that type.
            val transferManager = TransferManager((cosXmlService as CosXmlSimpleService), config)

            // The object key is fileName.fileFormat; with the defaults it is Android_Photo_
            // followed by the current milliseconds and .jpg.
            val cosXmlUploadTask = transferManager.upload(
                it.name, "$fileName.$fileFormat", filePath, null
            )
            // Progress is only logged as bytes done against the total and does not affect the
            // result.
            cosXmlUploadTask.setCosXmlProgressListener { complete, target ->
                Log.d(this.javaClass.simpleName, "complete:$complete-------target$target")
            }
            cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                    // The access URL becomes the return value of uploadFile.
                    continuation.resume(result.accessUrl)
                }

                override fun onFail(
                    request: CosXmlRequest, exception: CosXmlClientException,
                    serviceException: CosXmlServiceException
                ) {
                    // The suspended caller gets the client exception, and the toast is shown after
                    // it has been resumed.
                    continuation.resumeWithException(exception)
                    showToast(context, exception.message!!)
                }
            })
            // Transfer state changes are ignored; only the result listener ends the suspension.
            cosXmlUploadTask.setTransferStateListener(NoOpTransferStateListener)
        }
    }

    /**
     * 上传相册图片,固定jpg格式
     */
    suspend fun uploadPhotosV2(pictures: List<String>, isWatermark: Boolean = true): MutableList<String> =
        withContext(Dispatchers.IO) {
            // Each uploadFile call suspends until it finishes, so the uploads run one after
            // another. The URLs come back in the same order as pictures, and an empty list returns
            // an empty list without any request.
            val mutableList = pictures.map {
                uploadFile(it, isWatermark = isWatermark)
            }.toMutableList()

            return@withContext mutableList
        }
}
