/*
 * Wraps the Tencent IM SDK for the app in one singleton. Creating the object configures the SDK
 * once in the main process. login signs in the cached user and then turns on offline push. The
 * other methods build chat info, edit the blacklist and read profiles through SDK callbacks.
 * ZJCacheUtils holds the cached user and user sig, which login and the sig-renewal paths read and
 * reset. Once registered with the Application, the lifecycle callback moves the SDK between
 * foreground and background, and startChat checks a server quota before offering membership or
 * opening ChatActivity.
 */
package com.zalbetix.zj.im

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.allen.library.SuperButton
import com.tencent.imsdk.TIMBackgroundParam
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConnListener
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.imsdk.TIMRefreshListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener
import com.tencent.imsdk.friendship.TIMFriend
import com.tencent.imsdk.friendship.TIMFriendResult
import com.tencent.imsdk.session.SessionWrapper
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.showToast
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.IMConfig
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.push.PushManager
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.personal.VipActivityV2
import com.zalbetix.zj.utils.ThirdPartyKeyManager
import com.zalbetix.zj.view.commondialog.CommonDialog

import java.io.Serializable
import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.toJson

import retrofit2.HttpException

object IMManager {


    /**
     * Counts started activities to detect whole-app transitions rather than screen changes. When
     * activity A opens B, B is started before A is stopped, so the count goes 1→2→1 and neither
     * SDK call fires; only the first start (0→1) and the last stop (1→0) switch state.
     */
    val callback = object : Application.ActivityLifecycleCallbacks{
        // Only changed from lifecycle callbacks, which Android delivers on the main thread.
        private var activityStartCount = 0
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity?) {
            activityStartCount++
            //数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1){
                //从后台切到前台
                TIMManager.getInstance().doForeground(IMCallback)
            }
        }

        override fun onActivityResumed(activity: Activity?) {

        }

        override fun onActivityPaused(activity: Activity?) {

        }

        override fun onActivityStopped(activity: Activity?) {
            activityStartCount--
            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0){
                //从前台切到后台
                TIMManager.getInstance().doBackground(TIMBackgroundParam(),IMCallback)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

        }

        override fun onActivityDestroyed(activity: Activity?) {

        }
    }

    /**
     * Shared callback that only logs, used where the app does not act on the outcome: foreground
     * and background switches, autoLogin, and logout when no callback is given.
     */
    val IMCallback: TIMCallBack = object : TIMCallBack {
        override fun onSuccess() {
            Log.d("IMManager", "Success")
        }

        override fun onError(code: Int, desc: String?) {
            Log.d("IMManager", "Error: $desc code: $code")
        }
    }

    /**
     * Used only by login. Success turns on offline push and starts the push services, which wait
     * for a signed-in session. Failure with code 70013 drops the cached user sig and asks the
     * server for a new one.
     */
    val IMLoginCallback: TIMCallBack = object : TIMCallBack {
        override fun onSuccess() {
            Log.d("IMManager", "Success")
            // Needs ZJCacheUtils.user to be set; the id string matches the identifier login uses
            // by default.
            TIMManager.getInstance().autoLogin(ZJCacheUtils.user!!.id.toString(), IMCallback)
            //离线推送
            val settings = TIMOfflinePushSettings()
            settings.setEnabled(true)
            TIMManager.getInstance().setOfflinePushSettings(settings)


            PushManager.initPush(HLApplication.instance)
            HLApplication.instance.initTIMPush()

        }

        override fun onError(code: Int, desc: String) {
            Log.d("IMManager", "Error: $desc code: $code")
            // Only this code starts a sig refresh here; any other code is just logged.
            if (code == 70013) {
                if (ZJCacheUtils.user != null) {
                    // 清空旧的 userSig 并重新获取
                    ZJCacheUtils.userImSig = ""
                    ZJRequestInterface.getUserImSig(ZJCacheUtils.user?.id ?: 0)

                }
            }
        }
    }

    /**
     * Built once with SDK log printing off; login reuses it when the SDK was not initialized while
     * this object was created.
     */
    private val imConfig = TIMSdkConfig(ThirdPartyKeyManager.tencent_IM_AppId)
        .enableLogPrint(false)

    /**
     * Listener set handed to the SDK in the second init block; it forwards SDK events to the
     * TUIKit conversation and chat kits.
     */
    private val userConfig: TIMUserConfig = TIMUserConfig()
        .setUserStatusListener(object : TIMUserStatusListener {
            // Another login took the session; TUIKit is torn down and nothing signs in again here.
            override fun onForceOffline() {
                Log.i("HLApplication", "onForceOffline")
                TUIKitImpl.unInit()
            }

            // Asks the server for a new sig; nothing happens when no user is cached.
            override fun onUserSigExpired() {
                Log.i("HLApplication", "onUserSigExpired")
                if (ZJCacheUtils.user != null) {
                    // 重新获取 userSig
                    ZJRequestInterface.getUserImSig(ZJCacheUtils.user!!.id)
                }
            }
        })
        .setMessageReceiptListener(TIMMessageReceiptListener {
            // Logs only the final receipt of the batch as JSON.
            Log.d("TIMMessageReceipt", it.last().toJson())
        })
        .setConnectionListener(object : TIMConnListener {
            override fun onConnected() {
                Log.i("HLApplication", "onConnected")
            }

            override fun onDisconnected(code: Int, desc: String?) {
                Log.i("HLApplication", "onDisconnected")
            }

            override fun onWifiNeedAuth(name: String?) {
                Log.i("HLApplication", "onWifiNeedAuth")
            }
        })
        .setRefreshListener(object : TIMRefreshListener {
            override fun onRefresh() {
                Log.i("HLApplication", "onRefresh")
                // Both refresh events go to ConversationManagerKit so the conversation list
                // reloads; a null list is logged as size 0 and passed on unchanged.
                ConversationManagerKit.getInstance().onRefresh()
            }

            override fun onRefreshConversation(conversations: MutableList<TIMConversation>?) {
                Log.i("HLApplication", "onRefreshConversation, conversation size: " + (conversations?.size ?: 0))
                ConversationManagerKit.getInstance().onRefreshConversation(conversations)
            }
        })
        .setMessageReceiptListener(TIMMessageReceiptListener {
            // Passes the receipt list to C2CChatManagerKit.onReadReport.
            C2CChatManagerKit.getInstance().onReadReport(it)
        })


    /**
     * Kotlin runs property initializers and init blocks in textual order, so read receipts are
     * enabled on userConfig before the next block gives it to the SDK.
     */
    init {
        userConfig.enableReadReceipt(true)
    }

    init {
        // Only the main process initializes the SDK here; in other processes TIMManager stays
        // uninitialized until login calls init.
        if (SessionWrapper.isMainProcess(HLApplication.instance)) {
            TIMManager.getInstance().init(HLApplication.instance, imConfig)
            TIMManager.getInstance().setUserConfig(userConfig)
        }
    }

    /**
     * Opens the SDK's local storage for identifier; the default callback only logs the result.
     */
    fun initStorage(identifier: String, back: TIMCallBack = object : TIMCallBack {
        override fun onError(code: Int, desc: String?) {
            Log.e("HLApplication", "initStorage failed, code: $code | desc: $desc");
        }

        override fun onSuccess() {
            Log.i("HLApplication", "initStorage success");
        }
    }) {
        TIMManager.getInstance().initStorage(identifier, back)
    }

    /**
     * An empty identifier means the cached user, whose id must then be non-null. The cached
     * userImSig is used as stored. The customer-service profile request goes out at the same
     * moment, not after login completes.
     */
    fun login(identifier: String = "") {
        var userId = identifier
        if (userId.isEmpty()) {
            userId = ZJCacheUtils.user!!.id.toString()
        }
        // Covers processes where the init block skipped initialization; setUserConfig is not
        // repeated here.
        if (!TIMManager.getInstance().isInited) {
            TIMManager.getInstance().init(HLApplication.instance, imConfig)
        }
        TIMManager.getInstance()
            .login(userId, ZJCacheUtils.userImSig, IMLoginCallback)
        TIMFriendshipManager.getInstance().getUsersProfile(
            listOf(CustomerServiceId),
            true /*强制从服务器拉取*/,
            object : TIMValueCallBack<List<TIMUserProfile>> {
                override fun onError(code: Int, desc: String) {
                }

                override fun onSuccess(result: List<TIMUserProfile>) {
                     // Replaces the default name that contactCustomerService uses; on error the
                     // default stays.
                     customerServiceName = result.first().nickName
                }
            })
    }

    /**
     * Fixed peer id for the support chat, also compared in isCustomService.
     */
    private const val CustomerServiceId = "158"
    /**
     * Default display name until login fetches the real nickname.
     */
    private var customerServiceName = "官方客服"

    /**
     * A null back falls back to the shared callback, which only logs.
     */
    fun logout(back: TIMCallBack? = null) {
        TIMManager.getInstance().logout(back ?: IMCallback)
    }


    /**
     * Builds a C2C ChatInfo for the support account, named with whatever the last profile fetch
     * stored.
     */
    fun contactCustomerService(): ChatInfo {
        val chatInfo = ChatInfo()
        chatInfo.type = TIMConversationType.C2C
        chatInfo.id = CustomerServiceId
        chatInfo.chatName = customerServiceName
        return chatInfo
    }

    /**
     * Only builds ChatInfo; it neither opens the chat nor contacts the server.
     */
    fun chatWith(conversationId: String, nickName: String): ChatInfo {
        val chatInfo = ChatInfo()
        chatInfo.type = TIMConversationType.C2C
        chatInfo.id = conversationId
        chatInfo.chatName = nickName
        return chatInfo
    }

    /**
     * An empty URL leaves the map empty, but the modify call is still sent. Errors are shown as a
     * toast with the raw code and text.
     */
    fun modifySelfProfile(mIconUrl: String) {
        val param: MutableMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(mIconUrl)) {
            param["Tag_Profile_IM_Image"] = mIconUrl
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(param, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                logD("modifySelfProfile err code = $code, desc = $desc")
                showToast(HLApplication.instance, "Error code = $code, desc = $desc")
            }

            override fun onSuccess() {
                logD("modifySelfProfile success")
            }
        })
    }

    fun isCustomService(chatInfo: ChatInfo): Boolean {
        return chatInfo.id == CustomerServiceId
    }

    /**
     * Per-user results are ignored; only the overall outcome is logged.
     */
    fun addToBlackList(userId: String) {
        TIMFriendshipManager.getInstance().addBlackList(mutableListOf(userId), object : TIMValueCallBack<List<TIMFriendResult>> {
            override fun onError(code: Int, desc: String?) {
                logD("addToBlackList failed")
            }

            override fun onSuccess(results: List<TIMFriendResult>?) {
                logD("addToBlackList success")

            }

        })
    }

    /**
     * Mirrors addToBlackList; per-user results are not inspected.
     */
    fun deleteBlackList(userId: String) {
        TIMFriendshipManager.getInstance().deleteBlackList(mutableListOf(userId), object : TIMValueCallBack<List<TIMFriendResult>> {
            override fun onError(code: Int, desc: String?) {
                logD("deleteBlackList failed")
            }

            override fun onSuccess(results: List<TIMFriendResult>?) {
                logD("deleteBlackList success")

            }

        })
    }

    /**
     * Fetches the whole blacklist on every call and scans it in order. block gets true on the
     * first identifier match. It gets false on no match, on a null or empty list, or on any error,
     * so a failure reads as not blacklisted.
     */
    fun isBlackUser(userId: String, block: (isBlack: Boolean) -> Unit) {
        TIMFriendshipManager.getInstance().getBlackList(object : TIMValueCallBack<List<TIMFriend>> {
            override fun onError(code: Int, desc: String?) {
                logD("getBlackList failed")
                block(false)
            }

            override fun onSuccess(blackList: List<TIMFriend>?) {
                logD("getBlackList success")
                blackList?.let {
                    if (blackList.isNotEmpty()) {
                        var index = 0
                        while (index < blackList.size) {
                            val friend = blackList.get(index)
                            if (friend.identifier == userId) {
                                block(true)
                                // Leaves onSuccess so block(false) below is not called as well.
                                return
                            }
                            index++
                        }
                    }
                }
                block(false)
            }

        })

    }

    /**
     * block gets an empty string on error and the nickname when the first profile has a non-empty
     * one. It is not called at all for an empty result or a blank nickname.
     */
    fun getTIMUserInfo(userId: String, block: (nickName: String) -> Unit) {
        TIMFriendshipManager.getInstance().getUsersProfile(
            listOf(userId),
            true /*强制从服务器拉取*/,
            object : TIMValueCallBack<List<TIMUserProfile>> {
                override fun onError(code: Int, desc: String) {
                    block("")
                }

                override fun onSuccess(result: List<TIMUserProfile>) {
                    if (result.isNotEmpty()) {
                        val userProfile = result[0]
                        if (userProfile != null && !TextUtils.isEmpty(userProfile.getNickName())) {
                            block(userProfile.getNickName())
                        }
                    }
                }
            })
    }

    /**
     * Only destroys TUIKit's conversation data; the SDK session is not logged out here.
     */
    fun unInit(){
        ConversationManagerKit.getInstance().destroyConversation()
    }

    /**
     * Posts a quota check to imLimitNum with limittype -2, an empty msg and the target user id. A
     * failed status shows the server message and leaves config null, so no dialog or chat follows.
     */
    fun startChat(context: Context, userInfo: ZJUserInfo?) {
        val params = linkedMapOf<String, String>()
        params["limittype"] = "-2"
        params["msg"] = ""
        params["touserid"] = userInfo?.id.toString()
        val body = ZJRequestInterface.toRequestBody(params)

        // lifecycleScope cancels the request when the owner is destroyed and runs on the main
        // dispatcher; GlobalScope is not tied to the caller.
        val scope = if (context is LifecycleOwner) {
            //如果是LifecycleOwner，就使用它的lifecycleScope
            context.lifecycleScope
        } else {
            GlobalScope
        }
        scope.launch {
            try {
                var config: IMConfig? = null
                val response = HttpManager.zjApiService.imLimitNum(body)
                response?.let {
                    handleZJResponse(it)
                    if (it.isStatusSuccess()) {
                        config = it.data
                    } else {
                        showToast(HLApplication.instance, it.message)
                    }
                }
                //查看当前剩余次数
                config?.let {
                    // Example: num 0 shows the membership dialog, while num 3 opens the chat.
                    if (it.num == 0) {
                        val dialog = CommonDialog(R.layout.dialog_get_contact_charge) { view, dialog ->
                            view.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                            view.findViewById<TextView>(R.id.tv_title).text = ""
                            view.findViewById<TextView>(R.id.tv_content).text = it.message

                            view.findViewById<SuperButton>(R.id.sbt_left).text = "取消"
                            view.findViewById<SuperButton>(R.id.sbt_right).text = "成为会员"

                            view.findViewById<SuperButton>(R.id.sbt_left).setOnAvoidMultipleClickListener {
                                dialog.dismiss()
                            }
                            view.findViewById<SuperButton>(R.id.sbt_right).setOnAvoidMultipleClickListener {
                                dialog.dismiss()
                                context.startActivity(Intent(context, VipActivityV2::class.java))
                            }
                        }
                        // Here context must be an AppCompatActivity to reach its fragment manager.
                        dialog.show((context as AppCompatActivity).supportFragmentManager)
                    } else {
                        val im = IMManager.chatWith(userInfo?.id.toString(), userInfo?.nickName ?: "")
                        val intent = Intent(HLApplication.instance, ChatActivity::class.java)
                        intent.putExtra("UserInfo", userInfo as Serializable?)
                        intent.putExtra("ChatInfo", im as Serializable)
                        // Required because context need not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // GlobalScope launches on a background dispatcher, so no toast appears for that
                // path; any other exception type is only printed.
                if (Looper.getMainLooper() == Looper.myLooper()) {//主线程中
                    when (e) {
                        is ZJException -> Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                        is HttpException -> Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
