/*
 * Single entry point for push features: each IPush call is forwarded to one backing
 * implementation, an AliPush created on first use. It also reads the cloud push service's device
 * ID, which the receivers and AliPush store as the registration ID. It decides where a
 * notification tap lands based on login state and on which activities AppManager reports as open.
 */
package com.zalbetix.zj.push

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.push.ali.AliPush
import com.zalbetix.zj.ui.SplashActivity
import com.zalbetix.zj.ui.home.MessageActivity
import com.zalbetix.zj.utils.LoginCacheUtil
import online.fenvavel.framework.activity.AppManager

object PushManager : IPush {

    /**
     * Replacing this instance changes the push provider for every caller, including how the
     * registration ID is stored and uploaded.
     */
    private var mPush: IPush = AliPush()

    override fun initPush(context: Context) {
        mPush.initPush(context)
    }

    override suspend fun pushDevice(registerId: String, deviceName: String) {
        mPush.pushDevice(registerId, deviceName)
    }

    override fun updateRegId(registerId: String) {
        mPush.updateRegId(registerId)
    }

    override fun getRegId(): String {
        return mPush.getRegId()
    }

    override fun resumePush(context: Context) {
        mPush.resumePush(context)
    }

    override fun pausePush(context: Context) {
        mPush.pausePush(context)
    }

    /**
     * The ID comes from the cloud push service singleton, not from the context argument.
     */
    fun getPushId(context: Context?):String {

        val pushService = PushServiceFactory.getCloudPushService()
        val registrationID = pushService.getDeviceId()
        logD("PushManager", registrationID)
        return registrationID
    }

    fun onClickNotification(context: Context?) {
        // During registration or when logged out, the whole activity stack is finished and the app
        // restarts from the splash screen.
        if (LoginCacheUtil.isRegisterProcess() or !ZJCacheUtils.isLogin) {
            // 注册流程中或未登录，回到启动页
            AppManager.getAppManager().finishAllActivity()
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK is needed because the context may come from a broadcast receiver rather
            // than an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context?.startActivity(intent)
        } else {
            // 是登陆状态
            if (!AppManager.getAppManager().isOpenActivity(MainActivityV2::class.java)) {
                // 主页没有打开，启动主页并切换标签
                val intent = Intent(context, MainActivityV2::class.java)
                intent.putExtra(MainActivityV2.CHECK_TAB, MainActivityV2.TAB_MESSAGE)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context?.startActivity(intent)
            } else {
                // Compares simple class names; when the main screen is on top, it is relaunched
                // with CHECK_TAB so it switches to the message tab.
                if (AppManager.getAppManager().currentActivity().javaClass.simpleName ==
                    MainActivityV2::class.java.simpleName) {
                    // 当前就是主页，重新打开主页并切换标签
                    val intent = Intent(context, MainActivityV2::class.java)
                    intent.putExtra(MainActivityV2.CHECK_TAB, MainActivityV2.TAB_MESSAGE)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context?.startActivity(intent)
                }else{
                    // 如果是非MainActivity界面打开MessageActivity
                    val acy = AppManager.getAppManager().currentActivity();
                    // From any other screen, MessageActivity opens on top of the current activity;
                    // with no current activity, it starts as a new task from the given context.
                    if(acy != null) {
                        acy.startActivity(Intent(acy, MessageActivity::class.java))
                    }else {
                        val intent = Intent(context, MessageActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context?.startActivity(intent)

                    }
                }
            }
        }
    }
}
