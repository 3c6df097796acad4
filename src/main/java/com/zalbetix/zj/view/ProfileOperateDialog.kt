/*
 * Bottom sheet offering block, report and cancel actions for one user. The constructor inflates
 * the layout and wires each button, and every button dismisses the sheet first. Block then sends a
 * block request for userInfo.id through the caller's observer, and report opens ReportActivity.
 */
package com.zalbetix.zj.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.ui.personal.ReportActivity

import online.fenvavel.framework.network.BaseResponse

@SuppressLint("InflateParams")
class ProfileOperateDialog(
    private val context: Activity,
    private val userInfo: UserInfo,
    private val observer: HLBasicObserver<BaseResponse>
) {

    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context)
    /**
     * Built once at construction with userInfo under the "UserInfo" extra, so each report tap
     * reuses this same Intent.
     */
    private val reportIntent = Intent(context, ReportActivity::class.java).putExtra("UserInfo", userInfo)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_profile_operate, null, false)
        view.findViewById<TextView>(R.id.btn_block).setOnClickListener {
            bottomSheetDialog.dismiss()
            // The outcome goes only to the supplied observer; this dialog does not look at the
            // result.
            RequestInterface.userBlock(userInfo.id, true, observer)
        }
        view.findViewById<TextView>(R.id.btn_report).setOnClickListener {
            bottomSheetDialog.dismiss()
            context.startActivity(reportIntent)
        }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(view)
    }

    fun show() {
        bottomSheetDialog.show()
    }
}
