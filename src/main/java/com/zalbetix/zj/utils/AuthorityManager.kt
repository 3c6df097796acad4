/*
 * Gates publishing, tab switching, chatting and video playback behind membership, video
 * verification and remaining-use checks. When a check fails it shows a dialog that leads to the
 * VIP purchase or video verification screen. Most checks read cached user state from ZJCacheUtils;
 * the chat and video checks also spend shared counters held by ChatConfig and VideoConfig, so each
 * passing call counts as one use. publishCheck asks the server instead and runs the caller's block
 * only when the server answers with the allow code. A private per-day counter in SharedPreferences
 * is keyed by action, authorization value and date.
 */
package com.zalbetix.zj.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.allen.library.SuperButton
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.isMale
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.extensionfunc.vipDialog
import com.zalbetix.zj.model.zj.CodeMessage
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.ui.videovalidation.VideoValidationActivity
import com.zalbetix.zj.utils.chat.ChatConfig
import com.zalbetix.zj.utils.video.VideoConfig
import com.zalbetix.zj.view.commondialog.CommonDialog
import java.util.Date
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.utils.DateFormatUtils
import retrofit2.HttpException

/**
 * @description 验证权限，判断是否需要跳转 VIP
 */
object AuthorityManager {

    private const val AUTHORITY_MANAGER = "authority_manager"

    private const val CURRENT_DAY_SEND_MESSAGE_COUNT = "current_day_send_message_count"

    private const val VIDEO_PLAY = "video_play"

    /**
     * Opened once, on first access to the object, so HLApplication.instance must already be set by
     * then.
     */
    private val sharedPreferences = HLApplication.instance.getSharedPreferences(AUTHORITY_MANAGER, Context.MODE_PRIVATE)

    /**
     * 男性需要校验是否为会员，女性需要校验是否已视频认证
     */
    fun isCanPublish(activity: FragmentActivity): Boolean {
        // Male users pass only with the cached VIP flag; all other users pass only when
        // videoValidation equals 1.
        if (isMale) {
            // Despite its name, this holds the boolean VIP flag and is also the return value.
            val intent = ZJCacheUtils.isVip
            if (!intent) {
                // 不是会员
                activity.vipDialog("此功能只对会员开放", "购买会员", "")
            }
            return intent
        } else {
            // A null cached user counts as unverified.
            val result = ZJCacheUtils.user?.videoValidation == 1
            if (!result) {
                // The shared layout's buttons are relabelled: sbt_video_cert only cancels, and
                // sbt_buy_vip leads to verification.
                val dialog = CommonDialog(R.layout.dialog_video_play_tip, { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_content).text = "发布动态、活动需要先进行视频认证！"
                    view.findViewById<SuperButton>(R.id.sbt_video_cert).text = "取消发布"
                    view.findViewById<SuperButton>(R.id.sbt_buy_vip).text = "去视频认证"
                    view.findViewById<SuperButton>(R.id.sbt_video_cert).setOnAvoidMultipleClickListener { dialog.dismiss() }
                    view.findViewById<SuperButton>(R.id.sbt_buy_vip).setOnAvoidMultipleClickListener {
                        dialog.dismiss()
                        // 去进行视频认证,只有未认证、认证失败才需要转到视频认证
                        if (ZJCacheUtils.user?.videoValidation == -1 || ZJCacheUtils.user?.videoValidation == 2) {
                            val intent = Intent(activity, VideoValidationActivity::class.java)
                            activity.startActivity(intent)
                        }
                    }
                })
                // The dialog is shown without waiting, so the caller gets false at once and should
                // not go on with the action.
                dialog.show(activity.supportFragmentManager)
            }
            return result
        }
    }

    /**
     * 校验是否有权限或为视频认证用户
     */
    fun isCanChangeTab(activity: FragmentActivity): Boolean {
        // Either the authority flag or videoValidation 1 is enough; a null user with no authority
        // fails.
        val result = ZJCacheUtils.isHasAuthority || ZJCacheUtils.user?.videoValidation == 1
        if (!result) {
            val dialog = CommonDialog(R.layout.dialog_video_play_tip, { view, dialog ->
                view.findViewById<TextView>(R.id.tv_content).text = "此功能开放给视频认证用户及会员"
                view.findViewById<SuperButton>(R.id.sbt_video_cert).text = "去视频认证"
                view.findViewById<SuperButton>(R.id.sbt_buy_vip).text = "购买会员"
                view.findViewById<SuperButton>(R.id.sbt_video_cert).setOnAvoidMultipleClickListener {
                    // 去进行视频认证,只有未认证、认证失败才需要转到视频认证
                    if (ZJCacheUtils.user?.videoValidation == -1 || ZJCacheUtils.user?.videoValidation == 2) {
                        val intent = Intent(activity, VideoValidationActivity::class.java)
                        activity.startActivity(intent)
                    }
                    // Here dismissal comes after starting the activity, so the dialog closes
                    // whether or not navigation happened.
                    dialog.dismiss()
                }
                view.findViewById<SuperButton>(R.id.sbt_buy_vip).setOnAvoidMultipleClickListener {
                    dialog.dismiss()
                    val intent = Intent(activity, VipActivityV2::class.java)
                    activity.startActivity(intent)
                }
            })
            dialog.show(activity.supportFragmentManager)
        }
        return result
    }

    /**
     * 有权限或会员未过期时展示聊天
     */
    fun isShowChat(): Boolean {
        // Unlike the other checks, this one shows no dialog and spends no counter.
        return ZJCacheUtils.isHasAuthority || !ZJCacheUtils.isExpire
    }

    /**
     * 验证能否聊天
     */
    fun isCanChat(activity: Activity): Boolean {
        var result = true
        // A count of -1 skips every check and never decrements, so chatting is unlimited; for
        // example, count 2 becomes 1 and returns true, while count 0 shows the dialog and returns
        // false.
        if (ChatConfig.count != -1) {
            if (ChatConfig.count == 0) {
                val dialog = CommonDialog(R.layout.dialog_get_contact_charge, { view, dialog ->
                    view.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_title).text = ""
                    view.findViewById<TextView>(R.id.tv_content).text = ChatConfig.message
                    view.findViewById<SuperButton>(R.id.sbt_left).text = "取消"
                    view.findViewById<SuperButton>(R.id.sbt_right).text = "成为会员"
                    view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener { dialog.dismiss() }
                    view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                        dialog.dismiss()
                        val intent = Intent(activity, VipActivityV2::class.java)
                        activity.startActivity(intent)
                    }
                })
                // The cast throws ClassCastException if the Activity passed in is not an
                // AppCompatActivity.
                dialog.show((activity as AppCompatActivity).supportFragmentManager)
                result = false
            } else if (ChatConfig.count != -1) {
                // Each successful check spends one chat from the shared counter, so callers should
                // call this once per actual chat.
                ChatConfig.count -= 1
            }
        }
        return result
    }

    /**
     * 校验能否播放视频
     * @param isShowDialog 次数用完时是否弹框
     */
    fun isCanPlayVideo(activity: AppCompatActivity?, isPlay: Boolean, isShowDialog: Boolean = false): Boolean {
        // Example: count 1 with isPlay true passes and leaves 0, so the next call fails; with
        // isPlay false, count 1 passes and stays 1.
        var result = true
        if (VideoConfig.count != -1) {
            if (VideoConfig.count == 0) { // 无有效次数提示弹框且不允许播放
                // With the default isShowDialog false, an exhausted count returns false silently.
                if (isShowDialog) {
                    VideoConfig.showDialog(activity)
                }
                result = false
            } else if (isPlay && VideoConfig.count != -1) { // 还有次数,且为播放状态就减 1
                VideoConfig.count -= 1
            }
        }
        // The config update runs whatever the quota result was: "0" when playing and "-1"
        // otherwise; a null activity skips it entirely.
        if (isPlay) {
            activity?.let {
                VideoConfig.updateConfig(it, "0")
            }
        } else {
            activity?.let {
                VideoConfig.updateConfig(it, "-1")
            }
        }
        return result
    }

    /**
     * 记录 key 今天已经操作了几次
     * @param key 用在什么地方
     * @param count [key] 一天只可以操作 [count] 次
     * @param isAdd 需不需要当前操作记录 + 1
     */
    private fun localCount(key: String, count: Int, isAdd: Boolean = true): Boolean {
        // The key combines action, authorization value and today's date, so counts restart each
        // day and are kept apart per authorization.
        val todaySendMessageCount = sharedPreferences.getInt(key + ZJCacheUtils.authorization + DateFormatUtils.date2string(Date(), "yyyy-MM-dd"), 0)
        // Example with count 3: a stored 2 passes and writes 3, while a stored 3 fails and nothing
        // is written; isAdd false passes without incrementing.
        return if (todaySendMessageCount <= count - 1) {
            with(sharedPreferences.edit()) {
                putInt(key + ZJCacheUtils.authorization + DateFormatUtils.date2string(Date(), "yyyy-MM-dd"), if (isAdd) todaySendMessageCount + 1 else todaySendMessageCount)
                // apply() writes asynchronously, but the in-memory preferences see the new value
                // for the next read.
                apply()
            }
            true
        } else {
            false
        }
    }

    /**
     * 发布前提校验
     */
    fun publishCheck(activity: FragmentActivity, block: () -> Unit) {
        // The request runs in the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed and block never runs after that.
        activity.lifecycleScope.launch {
            try {
                val resp = HttpManager.zjApiService.publishCheck()

                var codeMessage: CodeMessage? = null
                // A null response skips all handling, so the user sees nothing.
                resp?.run {
                    handleZJResponse(this)
                    // On a failed status only the server message is toasted; codeMessage stays
                    // null, so no dialog or block follows.
                    if (this.isStatusSuccess) {
                        codeMessage = this.data
                    } else {
                        HLApplication.instance.showToast(this.message)
                    }
                }

                codeMessage?.let {
                    // "3000" runs block, "3001" shows the verification dialog and "3003" the VIP
                    // dialog, each returning early; any other code reaches the toast below.
                    when (it.code) {
                        "3000" -> {
                            block()
                            return@launch
                        }
                        "3001" -> {
                            val dialog = CommonDialog(R.layout.dialog_video_play_tip, { view, dialog ->
                                view.findViewById<TextView>(R.id.tv_content).text = "发布动态、活动需要先进行视频认证！"
                                view.findViewById<SuperButton>(R.id.sbt_video_cert).text = "取消发布"
                                view.findViewById<SuperButton>(R.id.sbt_buy_vip).text = "去视频认证"
                                view.findViewById<SuperButton>(R.id.sbt_video_cert).setOnAvoidMultipleClickListener { dialog.dismiss() }
                                view.findViewById<SuperButton>(R.id.sbt_buy_vip).setOnAvoidMultipleClickListener {
                                    dialog.dismiss()
                                    // 去进行视频认证,只有未认证、认证失败才需要转到视频认证
                                    if (ZJCacheUtils.user?.videoValidation == -1 || ZJCacheUtils.user?.videoValidation == 2) {
                                        val intent = Intent(activity, VideoValidationActivity::class.java)
                                        activity.startActivity(intent)
                                    }
                                }
                            })
                            dialog.show(activity.supportFragmentManager)
                            return@launch
                        }
                        "3003" -> {
                            activity.vipDialog("此功能只对会员开放", "购买会员", "")
                            return@launch
                        }
                    }
                    // The toast shows the message carried by the unmatched code.
                    ToastUtil.toastShortMessage(it.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts are shown only on the main thread, which lifecycleScope normally uses;
                // exceptions other than these two types are only printed.
                val thread = Looper.getMainLooper() == Looper.myLooper()
                if (thread) {
                    when (e) {
                        is ZJException -> {
                            Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        }
                        is HttpException -> {
                            Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
