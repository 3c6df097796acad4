/*
 * Asks the user to allow installing packages from this app and reports the outcome through a
 * static listener. onCreate requests REQUEST_INSTALL_PACKAGES. A grant calls permissionSuccess and
 * closes the activity. A denial shows a dialog: its settings button opens the system
 * unknown-sources page for this package, and its cancel button reports permissionFail. The
 * settings page result arrives in onActivityResult, which reports success only for RESULT_OK and
 * then finishes. The listener is cleared in onDestroy, so it must be assigned before each launch.
 */
package online.fenvavel.framework.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import online.fenvavel.framework.R

@RequiresApi(26)
class AndroidOPermissionActivity : AppCompatActivity() {

    companion object {

        /**
         * Shared by the permission request and the settings page launch, so both results are
         * matched by this one code.
         */
        const val INSTALL_PACKAGES_REQUEST_CODE = 1

        /**
         * Static, so it outlives any single activity instance; callers set it before starting the
         * activity.
         */
        var sListener: AndroidOInstallPermissionListener? = null
    }

    private var mAlertDialog: AlertDialog? = null

    interface AndroidOInstallPermissionListener {

        fun permissionSuccess()

        fun permissionFail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On older versions nothing is requested, and the activity closes without calling the
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                    INSTALL_PACKAGES_REQUEST_CODE)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            // An empty grantResults is handled the same way as a denial and shows the dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (sListener != null) {
                    sListener?.permissionSuccess()
                    finish()
                }
            } else {
                showDialog()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun onSettingPermissionClick() {
        startInstallPermissionSettingActivity()
        mAlertDialog!!.dismiss()
    }


    private fun showDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        builder.setMessage("为了正常升级APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于本APP的版本升级")
        builder.setPositiveButton("设置", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                onSettingPermissionClick()
            }
        })
        builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (sListener != null) {
                    sListener!!.permissionFail()
                }
                mAlertDialog!!.dismiss()
                finish()
            }
        })
        // Kept in a field so the button handlers can dismiss it.
        mAlertDialog = builder.create()
        mAlertDialog!!.show()
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code or request code is reported as a failure; the activity finishes in
        // both cases.
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (sListener != null) {
                sListener!!.permissionSuccess()
            }
        } else {
            if (sListener != null) {
                sListener!!.permissionFail()
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static reference releases the caller's listener, which is why each launch
        // needs a fresh one.
        sListener = null
    }
}
