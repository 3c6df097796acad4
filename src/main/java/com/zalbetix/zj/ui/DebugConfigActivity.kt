/*
 * Shows the DebugConfig.notifyCapture flag as the selected state of one image view; each click
 * flips the flag, refreshes the view and shows a toast telling the user to kill and restart the
 * app for the change to apply.
 */
package com.zalbetix.zj.ui

import android.os.Bundle
import android.widget.ImageView
import com.zalbetix.zj.DebugConfig
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.showToast
import online.fenvavel.framework.activity.BaseActivity

class DebugConfigActivity : BaseActivity(com.zalbetix.zj.R.layout.activity_debug_config) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		findViewById<ImageView>(R.id.iv_capture)?.let {
			it.isSelected = DebugConfig.notifyCapture
		}
		findViewById<ImageView>(R.id.iv_capture)?.let {
			it.setOnAvoidMultipleClickListener {
				DebugConfig.notifyCapture = !DebugConfig.notifyCapture
				findViewById<ImageView>(R.id.iv_capture)?.let { iv ->
					iv.isSelected = DebugConfig.notifyCapture
				}
				this@DebugConfigActivity.showToast("杀死APP进程，重启APP即可生效")
			}
		}
	}

}
