/*
 * Push popup activity with no behavior of its own. It hands navigation to
 * PushManager.onClickNotification only when MainActivityV2 is not already open, and then closes
 * itself at once.
 */
package com.zalbetix.zj.push.ali

import android.os.Bundle
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.push.PushManager
import online.fenvavel.framework.activity.AppManager

class OfflinePushActivity : BasePushActivity(R.layout.activity_offline_push) {
    /**
     * 设置通知打开回调<br>
     * 接收设备点击通知打开时Android系统通知栏上该条通知相关信息
     *
     * @param title    标题
     * @param summary  正文
     * @param extMap   扩展字段
     */
    override fun onSysNoticeOpened(title: String?, summary: String?, extMap: MutableMap<String, String>?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppManager.getAppManager().isOpenActivity(MainActivityV2::class.java)) {
            PushManager.onClickNotification(this)
        }

        // Finishes in every case, so this screen does not stay in the back stack.
        finish()
    }
}
