/*
 * Sends a web page link to WeChat, WeChat Moments, QQ or Qzone and reports the outcome through the
 * caller's OnShareListener. For WeChat, a background thread first builds a thumbnail and then the
 * SDK request is sent. The request is parked in pendingWechatShares under its transaction id until
 * performWechatShareResult receives the matching response. QQ and Qzone get a plain-text
 * ACTION_SEND intent aimed at the app's package, and the share counts as successful once that
 * intent starts. Every success goes through shared, which records a share task before the listener
 * hears of it.
 */
package com.zalbetix.zj.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.model.zj.TaskType
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import java.io.ByteArrayOutputStream

/**
 * 分享网页：1 微信好友、2 微信朋友圈（微信 SDK）；3 QQ、4 QQ空间（没有 SDK，用系统分享把链接发给对应的 APP）
 */
object ShareHelper {

    /**
     * These values go in ShareObject.type and are passed back unchanged as the platform argument
     * of every listener callback.
     */
    const val WECHAT = 1
    const val WECHAT_MOMENTS = 2
    const val QQ = 3
    const val QZONE = 4

    private const val QQ_PACKAGE = "com.tencent.mobileqq"
    private const val QZONE_PACKAGE = "com.qzone"

    /** 微信缩略图边长（px），数据不超过 32KB */
    private const val THUMB_SIZE = 150
    private const val THUMB_MAX_BYTES = 32 * 1024

    /**
     * @param type 分享到哪里：[WECHAT]、[WECHAT_MOMENTS]、[QQ]、[QZONE]
     * @param icon 缩略图地址，可为空
     */
    class ShareObject(
        val activity: Activity,
        val type: Int,
        val url: String,
        val title: String,
        val text: String,
        val icon: String?,
        val listener: OnShareListener?
    )

    interface OnShareListener {
        fun onShareSuccess(sharePlatForm: Int)
        fun onShareFailed(sharePlatForm: Int, failedMessage: String?)
        fun onShareCancel(sharePlatForm: Int, message: String?)
    }

    /**
     * 微信分享的结果由 WXEntryActivity 交回 [performWechatShareResult]，按 transaction 找到对应的分享
     */
    private val pendingWechatShares = mutableMapOf<String, ShareObject>()

    fun share(shareObject: ShareObject) {
        // An unknown type fails at once, without checking for or opening any app.
        when (shareObject.type) {
            WECHAT, WECHAT_MOMENTS -> shareToWechat(shareObject)
            QQ -> shareToApp(shareObject, QQ_PACKAGE, "QQ")
            QZONE -> shareToApp(shareObject, QZONE_PACKAGE, "QQ空间")
            else -> shareObject.listener?.onShareFailed(shareObject.type, "不支持的分享方式")
        }
    }

    private fun shareToWechat(shareObject: ShareObject) {
        val api = HLApplication.getWechatApi()
        // A missing API object is treated the same as WeChat not being installed.
        if (api == null || !api.isWXAppInstalled) {
            shareObject.activity.showToast("请先安装微信")
            shareObject.listener?.onShareFailed(shareObject.type, "未安装微信")
            return
        }
        // The thumbnail is fetched off the main thread; the share goes out with or without it.
        Thread {
            // Glide's submit().get() blocks until the bitmap is ready, which is why this runs on
            // its own thread and not on the main one.
            val thumb = loadThumb(shareObject)
            // The request is built and sent on the main thread, so the entry in
            // pendingWechatShares is written there.
            Handler(Looper.getMainLooper()).post {
                val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = shareObject.url })
                message.title = shareObject.title
                message.description = shareObject.text
                if (thumb != null) {
                    message.thumbData = thumb
                }
                val req = SendMessageToWX.Req()
                // The timestamp in the id lets the later response be matched back to this
                // ShareObject.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = message
                req.scene = if (shareObject.type == WECHAT_MOMENTS) {
                    SendMessageToWX.Req.WXSceneTimeline
                } else {
                    SendMessageToWX.Req.WXSceneSession
                }
                // The entry is stored before sendReq so it already exists when a response arrives.
                // It is removed again if the request cannot be sent at all.
                pendingWechatShares[req.transaction] = shareObject
                if (!api.sendReq(req)) {
                    pendingWechatShares.remove(req.transaction)
                    shareObject.listener?.onShareFailed(shareObject.type, "分享失败")
                }
            }
        }.start()
    }

    /**
     * 缩略图：按 [THUMB_SIZE] 缩放，JPEG 压到 32KB 以内；没有图或加载失败时为 null
     */
    private fun loadThumb(shareObject: ShareObject): ByteArray? {
        val icon = shareObject.icon
        if (icon.isNullOrEmpty()) return null
        return try {
            val bitmap = Glide.with(shareObject.activity.applicationContext)
                .asBitmap()
                .load(icon.convertImg())
                .centerCrop()
                .submit(THUMB_SIZE, THUMB_SIZE)
                .get()
            // Each pass encodes at the current quality and then lowers it by 10. The qualities
            // tried are 90, 80 and so on down to 20; after the pass at 20 the quality is 10 and
            // the loop stops. A result still over 32KB gives null.
            var quality = 90
            var bytes: ByteArray
            do {
                val bos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                bytes = bos.toByteArray()
                quality -= 10
            } while (bytes.size > THUMB_MAX_BYTES && quality > 10)
            if (bytes.size > THUMB_MAX_BYTES) null else bytes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 没有 SDK 的平台：把标题、描述和链接作为文字交给对应的 APP
     */
    private fun shareToApp(shareObject: ShareObject, packageName: String, appName: String) {
        val activity = shareObject.activity
        // getPackageInfo throws NameNotFoundException when the package is absent, which serves as
        // the install check.
        val installed = try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!installed) {
            activity.showToast("请先安装$appName")
            shareObject.listener?.onShareFailed(shareObject.type, "未安装$appName")
            return
        }
        // setPackage limits the intent to that one app instead of offering a chooser. The text
        // carries the title, description and URL on separate lines.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage(packageName)
            putExtra(Intent.EXTRA_SUBJECT, shareObject.title)
            putExtra(Intent.EXTRA_TEXT, "${shareObject.title}\n${shareObject.text}\n${shareObject.url}")
        }
        try {
            activity.startActivity(intent)
            // The other app gives no result back, so handing the link over counts as shared.
            shared(shareObject)
        } catch (e: Exception) {
            e.printStackTrace()
            shareObject.listener?.onShareFailed(shareObject.type, e.message)
        }
    }

    /**
     * 微信分享结果：成功、取消或失败回调给发起分享时的监听
     */
    fun performWechatShareResult(resp: BaseResp) {
        // Removing the entry means each transaction is answered at most once. A response with a
        // null or unknown transaction finds no entry and is ignored.
        val shareObject = pendingWechatShares.remove(resp.transaction ?: "") ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> shared(shareObject)
            BaseResp.ErrCode.ERR_USER_CANCEL -> shareObject.listener?.onShareCancel(shareObject.type, resp.errStr)
            else -> shareObject.listener?.onShareFailed(shareObject.type, resp.errStr)
        }
    }

    /**
     * 分享成功：记一次分享任务（TaskType.TASK_SHARE），再告诉监听
     */
    private fun shared(shareObject: ShareObject) {
        ZJRequestInterface.addTaskCompletionRecord2(shareObject.activity, TaskType.TASK_SHARE)
        shareObject.listener?.onShareSuccess(shareObject.type)
    }
}
