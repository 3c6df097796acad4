/*
 * Handles the reply to a follow request: on success it flips the button's selected state, then it
 * sets the button's label from that state.
 */
package com.zalbetix.zj.ui.video

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalbetix.zj.network.request.HLBasicObserver
import online.fenvavel.framework.network.BaseResponse

class FollowObserver(private val view: View, context: Context) : HLBasicObserver<BaseResponse>(context) {
    override fun doNext(t: BaseResponse) {
        super.doNext(t)
        if (t.isStatusSuccess()) {
            view.isSelected = !view.isSelected
        }
        (view as TextView).text = if (view.isSelected) "已关注" else "关注"
    }
}
