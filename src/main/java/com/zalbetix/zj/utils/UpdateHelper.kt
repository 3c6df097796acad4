/*
 * Shows one update dialog on the main thread while MainActivityV2 is open, and starts an APK
 * download through DownloadManager when the dialog's action runs. The isShowing flag is set before
 * the coroutine launches and is cleared only by the dialog's dismiss listener. Repeated calls are
 * therefore ignored until the user closes the dialog.
 */
package com.zalbetix.zj.utils

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.view.UpdateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager

/**
 * 更新帮助类
 */
object UpdateHelper {

    /**
     * Stops dialogs from stacking: it is true from a call to show until the current dialog is
     * dismissed.
     */
    private var isShowing = false
    private lateinit var dialog: UpdateDialog
    private lateinit var manager: DownloadManager

    fun show(updateUrl: String, updateMsg: String) {
        if (isShowing || !AppManager.getAppManager().isOpenActivity(MainActivityV2::class.java))
            return
        isShowing = true
        try {
            GlobalScope.launch(Dispatchers.Main) {
                logD("UpdateHelper", "UpdateHelper：${Thread.currentThread().name}")
                //创建下载配置
                val activity = AppManager.getAppManager().currentActivity()
                val configuration = UpdateConfiguration()
                    .setEnableLog(false)
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(true)

                // The download is configured and started inside this callback, so nothing is
                // fetched unless UpdateDialog invokes it.
                dialog = UpdateDialog(activity, updateMsg) {
                    manager = DownloadManager.getInstance(activity)
                    manager.setApkName("zj.apk")
                        .setApkUrl(updateUrl)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setConfiguration(configuration)
                        .download()
                }
                dialog.setOnDismissListener {
                    isShowing = false
                }
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
