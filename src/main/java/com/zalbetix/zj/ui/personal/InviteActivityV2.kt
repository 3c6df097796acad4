/*
 * Shows the cached user's invite card: cover and avatar images, a line with registration days, the
 * invite code, and a QR code that encodes an invite URL built from the server base URL and the
 * invite number. The QR image is written once as a PNG in the photo save directory, named by user
 * id, and is loaded from that file with Glide on every visit. The toolbar command saves a
 * screenshot of the card to the gallery once storage permission is held. Four share buttons send
 * the same URL, texts and cover through ShareHelper, and a copy button puts the invite number on
 * the clipboard.
 */
package com.zalbetix.zj.ui.personal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.createQRCode
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.screenShotViewSaveToFile
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.ShareHelper
import com.zalbetix.zj.utils.rxlifecycle.addToOwner
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_invite_v2.*
import online.fenvavel.framework.FileUtil
import online.fenvavel.framework.PhotoUtils
import online.fenvavel.framework.activity.BaseDataBindingActivity
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Every value shown comes from ZJCacheUtils.user, which is read again at each use instead of being
 * held in a field.
 */
class InviteActivityV2 : BaseDataBindingActivity(R.layout.activity_invite_v2) {

    /**
     * Captures the inviteCard view as a file, and only if that file exists adds it to the gallery
     * and shows a toast. The subscription is registered with this activity through addToOwner.
     */
    fun saveBitmap2File() {
        (inviteCard as ConstraintLayout).screenShotViewSaveToFile()
                .subscribe {
                    if (it.exists()) {
                        FileUtil.insertToGalleryAndNotify(this@InviteActivityV2, it)
                        showToast("保存成功")
                    }
                }
                .addToOwner(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the cached user to the layout's binding variable with id 1.
        dataBinding.setVariable(1, ZJCacheUtils.user)

        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        toolbarLayout.setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
            override fun onCommandClick() {
                // If storage permission is already held, the screenshot is saved at once.
                // Otherwise it is requested, and the save runs only from the granted callback, so
                // a denial does nothing.
                if (AndPermission.hasPermissions(this@InviteActivityV2, Permission.Group.STORAGE)) {
                    saveBitmap2File()
                } else {
                    AndPermission.with(this@InviteActivityV2)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(object : Action<List<String>> {
                                override fun onAction(data: List<String>) {
                                    saveBitmap2File()
                                }
                            })
                            .start()
                }
            }
        })

        // The URL is computed once here and captured by the QR code and by all four share click
        // handlers.
        val shareUrl = "${HLApplication.instance.serverApiUrlV2}DisplayApi/Share/Invite?number=${ZJCacheUtils.user?.inviteNumber}"
        val shareImage = ZJCacheUtils.user?.cover

        // The whole card block is skipped when there is no cached user.
        ZJCacheUtils.user?.let { user ->
            coverLarge.loadIV(user.cover.convertImg(), 2)
            avatarView.loadIV(user.cover.convertImg(), 2)
            val builder = StringBuilder()
            builder.append("我来转角已经")
            builder.append(ZJCacheUtils.user?.regDays)
            builder.append("天了")
            registerDaysView.text = builder.toString()
            // The identity line is appended only when videoValidation is exactly 1.
            if (ZJCacheUtils.user?.videoValidation == 1) {
                registerDaysView.append("，我的身份标志")
            }
            inviterNumber.text = "邀请码：${user.inviteNumber}"

            // The cache key is only the user id, so an existing file is reused even if the invite
            // number or server URL has changed since it was written.
            val file = File(PhotoUtils.getSaveDir(), user.id.toString() + "_barcode.png")
            if (!file.exists()) {
                //生成二维码并写入文件
                Handler().post(object : Runnable {
                    override fun run() {
                        file.createNewFile()
                        val bitmap = shareUrl.createQRCode()
                        val bos = ByteArrayOutputStream()
                        // For PNG, Android ignores the quality argument because the format is
                        // lossless, so 60 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos)
                        val fos = FileOutputStream(file)
                        fos.write(bos.toByteArray())
                        fos.close()

                        //在主线程加载二维码
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                loadBarcode(file)
                            }
                        })
                    }
                })
            } else {
                loadBarcode(file)
            }
        }

        btnShareToWechat.setOnAvoidMultipleClickListener {
            // The four share buttons differ only in the integer code they pass: 1, 2, 3 or 4.
            ShareHelper.share(ShareHelper.ShareObject(this@InviteActivityV2, 1, shareUrl, "转角 遇上爱", "立即下载，即刻开启你的奇妙之旅！", shareImage, onShareListener))
        }
        btnShareToMoments.setOnAvoidMultipleClickListener {
            ShareHelper.share(ShareHelper.ShareObject(this@InviteActivityV2, 2, shareUrl, "转角 遇上爱", "立即下载，即刻开启你的奇妙之旅！", shareImage, onShareListener))
        }
        btnShareToQQ.setOnAvoidMultipleClickListener {
            ShareHelper.share(ShareHelper.ShareObject(this@InviteActivityV2, 3, shareUrl, "转角 遇上爱", "立即下载，即刻开启你的奇妙之旅！", shareImage, onShareListener))
        }
        btnShareToQzone.setOnAvoidMultipleClickListener {
            ShareHelper.share(ShareHelper.ShareObject(this@InviteActivityV2, 4, shareUrl, "转角 遇上爱", "立即下载，即刻开启你的奇妙之旅！", shareImage, onShareListener))
        }

        sbt_copy.setOnAvoidMultipleClickListener {
            val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("inviteNumber", ZJCacheUtils.user?.inviteNumber))
            this@InviteActivityV2.showToast("复制成功")
        }
    }

    /**
     * Glide decodes the file as a bitmap into barCode, using the view's lifecycle.
     */
    fun loadBarcode(file: File) {
        Glide.with(barCode).asBitmap().load(file).into(barCode)
    }

    /**
     * Property initializers run at construction, so this listener is set before onCreate registers
     * the click handlers that use it. Each callback ignores its result.
     */
    private val onShareListener = object : ShareHelper.OnShareListener {
        override fun onShareCancel(sharePlatForm: Int, message: String?) {

        }

        override fun onShareFailed(sharePlatForm: Int, failedMessage: String?) {

        }

        override fun onShareSuccess(sharePlatForm: Int) {
        }

    }
}
