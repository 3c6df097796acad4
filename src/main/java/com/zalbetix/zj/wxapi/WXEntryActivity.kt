/*
 * Takes the WeChat SDK's callback intent for shares, lets the app-wide API object dispatch it to
 * onReq or onResp, and passes the response to ShareHelper.
 */
package com.zalbetix.zj.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.utils.ShareHelper

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		try {
			HLApplication.getWechatApi().handleIntent(intent, this)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	override fun onReq(req: BaseReq) {

	}

	/**
	 * finish runs for every response, whatever its error code, so this screen closes once the
	 * share result is handed on.
	 */
	override fun onResp(resp: BaseResp) {
		ShareHelper.performWechatShareResult(resp)
		finish()
	}
}
