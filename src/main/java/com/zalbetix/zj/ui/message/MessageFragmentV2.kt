/*
 * Runs the messages tab. Four rows open the LikeMe, LookMe, LoveUser and system notice screens,
 * and a TIM conversation list below opens chats or user profiles. initData binds MessageVB, wires
 * the clicks and sets up the list once. onResume reloads the unread counts through the view model
 * and the conversations from ConversationManagerKit each time the tab shows. The single adapter
 * field receives each new data provider, so the list is refreshed rather than rebuilt.
 */
package com.zalbetix.zj.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.chat.ConversationListAdapter
import com.zalbetix.zj.chat.ConversationListLayout
import com.zalbetix.zj.databinding.FragmentMessageV2Binding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.chat.SystemNoticeActivity
import com.zalbetix.zj.ui.personal.LikeMeListActivity
import com.zalbetix.zj.ui.personal.LookMeListActivity
import com.zalbetix.zj.ui.personal.LoveUserListActivity
import com.zalbetix.zj.view_model.MessageVB
import online.fenvavel.framework.fragment.BaseDataBindingFragment

/**
 * 消息页：喜欢我、看过我、关注我、系统通知，下面是聊天会话列表
 */
class MessageFragmentV2 :
    BaseDataBindingFragment<MessageVB, FragmentMessageV2Binding>(R.layout.fragment_message_v2) {

    /**
     * One adapter for the fragment's lifetime; onResume swaps its data provider instead of
     * creating a new adapter.
     */
    private val adapter = ConversationListAdapter()

    override fun providerVM(): Class<MessageVB> {
        return MessageVB::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a binding, nothing is wired and the conversation list is never set up.
        val binding = dataBinding ?: return
        binding.viewModel = mVm
        // The lists are the current user's own: they open with no USER_ID.
        binding.llLikeMe.setOnAvoidMultipleClickListener {
            startActivity(Intent(requireContext(), LikeMeListActivity::class.java))
        }
        binding.llLookMe.setOnAvoidMultipleClickListener {
            startActivity(Intent(requireContext(), LookMeListActivity::class.java))
        }
        binding.llLoveMe.setOnAvoidMultipleClickListener {
            startActivity(Intent(requireContext(), LoveUserListActivity::class.java))
        }
        binding.includeSystemNotification.llSystemNotice.setOnAvoidMultipleClickListener {
            startActivity(Intent(requireContext(), SystemNoticeActivity::class.java))
        }
        initConversationList(binding.conversationList)
    }

    private fun initConversationList(conversationList: ConversationListLayout) {
        conversationList.setAdapter(adapter)
        conversationList.init()
        // Tapping a row opens the chat; tapping the avatar opens the profile, using the separate
        // listener below.
        conversationList.setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo) {
                val context: Context = requireActivity()
                val intent = Intent(context, ChatActivity::class.java)
                // The chat screen gets whatever IMManager.chatWith builds from the conversation id
                // and title; a null title is passed as empty.
                intent.putExtra("ChatInfo", IMManager.chatWith(messageInfo.id, messageInfo.title ?: ""))
                context.startActivity(intent)
            }
        })
        conversationList.setOnAvatarClickListener(object : ConversationListLayout.OnAvatarClickListener {
            override fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo) {
                // The IM identifier is the user id.
                messageInfo.id?.toLongOrNull()?.let {
                    ZJCacheUtils.jumpUserProfileActivity(requireContext(), it)
                }
            }
        })
    }

    /**
     * 每次显示都重新拉取数量和会话
     */
    override fun onResume() {
        super.onResume()
        // Counts are fetched on every resume, so returning from a list screen shows fresh numbers.
        mVm.loadMessageUnread()
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                // Each success replaces the adapter's whole provider; data of any other type would
                // fail this cast with a ClassCastException.
                adapter.setDataProvider(data as ConversationProvider)
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                // The list keeps what it showed before.
            }
        })
    }
}
