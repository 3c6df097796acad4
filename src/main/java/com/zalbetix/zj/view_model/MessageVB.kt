package com.zalbetix.zj.view_model

import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.eventbus.LiveEventBusTags
import com.zalbetix.zj.model.zj.MessageUnread
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import kotlinx.coroutines.launch
import online.fenvavel.framework.network.ZJException
import online.fenvavel.framework.vm.ZJVM
import retrofit2.HttpException

/**
 * 消息页：喜欢我、看过我、关注我和系统通知的总数与未读数
 */
class MessageVB : ZJVM() {

    val messageUnread = MutableLiveData<MessageUnread>()

    /**
     * 拉取各项数量；成功后把未读总数发到 notify_un_look_count，主页消息标签显示角标
     */
    fun loadMessageUnread() {
        viewModelScope.launch {
            try {
                val resp = HttpManager.zjApiService.totalAndUnreadCount()
                handleZJResponse(resp)
                if (resp.isStatusSuccess) {
                    resp.data?.let {
                        messageUnread.value = it
                        LiveEventBus.get<Int>(LiveEventBusTags.NOTIFY_UN_LOOK_COUNT).post(
                            it.likemeUnreadCount + it.visitUnreadCount + it.followmeUnreadCount + it.notificationUnreadCount
                        )
                    }
                } else {
                    HLApplication.instance.showToast(resp.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (e is ZJException) {
                        Toast.makeText(HLApplication.instance, e.msg, Toast.LENGTH_SHORT).show()
                    } else if (e is HttpException) {
                        Toast.makeText(HLApplication.instance, "服务器开小差了，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
