package com.zalbetix.zj.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.chat.ConversationListAdapter
import com.zalbetix.zj.chat.ConversationListLayout
import com.zalbetix.zj.getUserInfo
import com.zalbetix.zj.model.NotificationInfo
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import com.zalbetix.zj.view.MessageToolbar

import java.io.Serializable

import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.BaseListResponse

/**
 * Message tab. It shows the newest system notification with its unread badge, followed by the chat
 * conversation list.
 */
class MessageFragment : BasicFragment(R.layout.fragment_message) {

    private lateinit var systemNotificationUnread: TextView
    private lateinit var titleBarLayout: MessageToolbar

    private val adapter: ConversationListAdapter = ConversationListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        systemNotificationUnread = view.findViewById(R.id.system_notification_unread)
        titleBarLayout = view.findViewById(R.id.toolbarLayout)
        titleBarLayout.setOnContactsClickListener(object : MessageToolbar.OnContactsClickListener {
            override fun onContactsClick() {
                startActivity(Intent(requireActivity(), ContactsActivity::class.java))
            }
        })
        view.findViewById<ConstraintLayout>(R.id.message_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                val intent = Intent(HLApplication.getInstance(), SystemNotificationActivity::class.java)
                startActivity(intent)
            }
        })

        view.findViewById<ConversationListLayout>(R.id.conversation_list).setAdapter(adapter)
        view.findViewById<ConversationListLayout>(R.id.conversation_list).init()

        view.findViewById<ConversationListLayout>(R.id.conversation_list).setOnAvatarClickListener(object : ConversationListLayout.OnAvatarClickListener {
            override fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo) {
                val userInfo = messageInfo.getUserInfo()
                // Your own avatar opens the personal page. Other avatars open that user's profile.
                // This throws if no user is cached.
                if (userInfo.id == HLCacheUtils.user!!.id) {
                    startActivity(Intent(requireActivity(), MyProfileActivityV2::class.java))
                } else {
                    val intent = Intent(requireActivity(), UserProfileActivityV2::class.java)
                    intent.putExtra(UserProfileActivityV2.USER_ID, userInfo.id.toString())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        })
        view.findViewById<ConversationListLayout>(R.id.conversation_list).setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo) {
            }
        })
    }

    private fun loadLastSystemNotification() {
        // Only the first entry of this response is displayed.
        RequestInterface.notificationList(1, 1, object : HLBasicObserver<BaseListResponse<NotificationInfo>>(requireActivity()) {
            override fun doNext(t: BaseListResponse<NotificationInfo>) {
                super.doNext(t)
                if (!t.isStatusSuccess()) {
                    return
                }
                val first = t.data.firstOrNull()
                if (first != null) {
                    requireView().findViewById<TextView>(R.id.system_notification_sub_title).text = first.title
                    requireView().findViewById<TextView>(R.id.system_notification_time).text = first.time
                }
                // The badge is shown only for a positive unread count. INVISIBLE keeps its layout
                // space when hidden.
                if (t.notification > 0) {
                    requireView().findViewById<TextView>(R.id.system_notification_unread).text = t.notification.toString()
                    requireView().findViewById<TextView>(R.id.system_notification_unread).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.system_notification_unread).visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Runs on every resume, so the notification summary and conversations are fetched again each
     * time the tab becomes visible.
     */
    override fun onResume() {
        super.onResume()
        loadLastSystemNotification()
        // The count is read before loadConversation below delivers its data. It reflects the list
        // as it stood before this reload, which is 0 on the first resume.
        titleBarLayout.setTitle("消息(" + adapter.itemCount + ")")

        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                // The callback data is cast to ConversationProvider. Any other type throws
                // ClassCastException.
                adapter.setDataProvider(data as ConversationProvider)
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                // On failure only a toast is shown, and the adapter keeps whatever provider it
                // already had.
                this@MessageFragment.showToast("加载消息失败", Toast.LENGTH_LONG)
            }
        })
    }
}
