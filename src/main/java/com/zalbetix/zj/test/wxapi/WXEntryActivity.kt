/*
 * Entry activity for WeChat SDK callbacks. handleIntent dispatches the response to onResp, which
 * hands it to ShareHelper and closes the activity.
 */
package com.zalbetix.zj.test.wxapi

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
            // If handleIntent throws, the trace is printed and the activity stays open, because
            // only onResp calls finish.
            HLApplication.wechatApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        ShareHelper.performWechatShareResult(resp)
        finish()
    }
}
