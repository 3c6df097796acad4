/*
 * Prompts the user about a new version with a non-cancelable AlertDialog and stores a setting flag
 * while that prompt is open, which the companion isShow reads from any Context. show builds the
 * dialog from the builder prepared in init. Once the window is up, onShow installs custom button
 * listeners, so clicks no longer dismiss it automatically. The positive button opens downloadUrl
 * in whatever app handles it, and the negative one dismisses. A download-complete receiver, the
 * install-permission check and installAPK lead from a finished DownloadManager task to the system
 * package installer, with AndroidOPermissionActivity reporting back through its listener
 * interface.
 */
package online.fenvavel.framework.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import online.fenvavel.framework.BaseApplication
import online.fenvavel.framework.R
import online.fenvavel.framework.activity.AndroidOPermissionActivity
import online.fenvavel.framework.getSettingBoolean
import online.fenvavel.framework.setSettingBoolean

/**
 * context builds the dialog and also starts the viewer and installer activities; AlertDialog needs
 * a context that can host a window.
 */
class UpdateDialog @JvmOverloads constructor(private val context: Context, private val downloadUrl: String, private val autoInstall: Boolean = false)
        : DialogInterface.OnShowListener,AndroidOPermissionActivity.AndroidOInstallPermissionListener {

    /**
     * builder
     */
    private val builder = AlertDialog.Builder(context)

    /**
     * Null until show; the button handlers and the receiver dereference it, so they may only run
     * after show.
     */
    private var mDialog: AlertDialog? = null

    /**
     * dialog
     */
    val dialog: Dialog?
        get() = mDialog

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * Download id that the receiver and the pre-24 install path match against; it starts at 0.
     */
    private var mTaskId: Long = 0

    /**
     * File name looked up in the app's external Downloads directory on API 24 and later.
     */
    private var fileName: String? = null

    // 广播接收者，接收下载状态
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 0 is the fallback when the broadcast carries no id.
            val downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

            //check if the broadcast message is for our Enqueued download
            if (downId == mTaskId && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // Unregistered on the first matching broadcast, so one instance handles a single
                // completion.
                context.unregisterReceiver(this)
                mDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).isClickable = true
                mDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).isClickable = true
                haveInstallPermission()
            }
        }
    }

    init {
        //set title for dialog
        builder.setTitle(R.string.prompt)
        builder.setMessage(R.string.prompt_new_version)
        // Null listeners only create the buttons; their real handlers are attached in onShow.
        builder.setPositiveButton(R.string.confirm, null)
        builder.setNegativeButton(android.R.string.cancel, null)
    }

    /**
     * 显示对话框
     */
    fun show() {
        // Set before the dialog appears and cleared by the dismiss listener or the positive
        // button, letting isShow report an open prompt.
        context.setSettingBoolean(key = "isUpdateDialogShowing", value = true)
        mDialog = builder.create()
        mDialog!!.setCanceledOnTouchOutside(false)
        // Neither the back key nor an outside touch can close it; only the negative button's
        // dismiss does.
        mDialog!!.setCancelable(false)
        mDialog!!.setOnShowListener(this)
        mDialog!!.setOnDismissListener { context.setSettingBoolean(key = "isUpdateDialogShowing", value = false) }
        mDialog!!.show()
    }

    /**
     * 查询对应任务的 文件表述符
     */
    private fun queryDownloadedApk(context: Context, downloadId: Long): File? {
        var targetApkFile: File? = null
        val downloader = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // -1 counts as no download, and the query keeps only successful tasks, so a pending or
        // failed id yields null.
        if (downloadId != -1L) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            val cur = downloader.query(query)
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // COLUMN_LOCAL_URI holds a file URI whose path becomes the File.
                    val uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = File(Uri.parse(uriString).path)
                    }
                }
                cur.close()
            }
        }
        return targetApkFile
    }

    /**
     * 判断授权了没
     */
    private fun haveInstallPermission(){
        //兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the app must be allowed to install unknown apps. If it is not, the
            // static listener is set before the permission activity starts so that its result
            // reaches permissionSuccess or permissionFail.
            val b = context.getPackageManager().canRequestPackageInstalls()
            if (b) {
                installAPK()
            } else {
                AndroidOPermissionActivity.sListener = this
                context.startActivity(Intent(context, AndroidOPermissionActivity::class.java))
            }
        } else {
            installAPK()
        }
    }

    override fun permissionSuccess() {
        installAPK()
    }

    override fun permissionFail() {
        Toast.makeText(context, "授权失败，无法安装应用", Toast.LENGTH_SHORT).show()
    }

    /**
     * 安装Apk
     */
    private fun installAPK() {
        //installAPK apk
        val install = Intent(Intent.ACTION_VIEW)
        var uri: Uri
        // Below API 24 a plain file URI is passed. From 24 on, file URIs cannot leave the app, so
        // a FileProvider content URI with authority applicationId plus ".fileProvider" is used and
        // the installer gets read and write grants.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(queryDownloadedApk(context, mTaskId))
        } else {
            uri = FileProvider.getUriForFile(context, BaseApplication.getInstance().applicationId + ".fileProvider", File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName))
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK lets a non-Activity context start the installer.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(install)
    }

    /**
     * 负按钮点击事件
     * 隐藏对话框
     */
    private fun onDialogNegativeButton(v: View) {
        mDialog!!.dismiss()
    }

    /**
     * 正按钮点击事件
     * 用系统打开下载链接
     */
    private fun onDialogPositiveButton(v: View) {
        // The flag is cleared even though the dialog stays up, because this listener replaced the
        // default dismissing one.
        context.setSettingBoolean(key = "isUpdateDialogShowing", value = false)
        val uri = Uri.parse(downloadUrl)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = uri
            context.startActivity(intent)
        } catch (e: Throwable) {
            Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * 自定义的按钮点击事件
     */
    override fun onShow(dialog: DialogInterface) {
        // The buttons exist only after the dialog is shown, so listeners are attached here;
        // replacing them stops AlertDialog's automatic dismiss on click.
        mDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view -> onDialogPositiveButton(view) }
        mDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { view -> onDialogNegativeButton(view) }
    }

    companion object {

        /**
         * this dialog is show ?
         *
         * @param context context
         * @return showing : true
         */
        fun isShow(context: Context): Boolean {
            // Reads the key that show, the dismiss listener and the positive button write; false
            // when it was never set.
            return context.getSettingBoolean(key = "isUpdateDialogShowing", defaultValue = false)
        }
    }

}
