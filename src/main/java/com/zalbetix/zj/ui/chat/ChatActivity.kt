/*
 * Hosts a ChatFragment for the conversation described by a serializable ChatInfo extra, and
 * finishes immediately if that extra is absent.
 */
package com.zalbetix.zj.ui.chat

import android.os.Bundle
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zalbetix.zj.R
import com.zalbetix.zj.utils.chat.ChatConfig
import online.fenvavel.framework.activity.BaseActivity

class ChatActivity : BaseActivity(R.layout.activity_chat) {
    private lateinit var mChatFragment: ChatFragment
    private var mChatInfo: ChatInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        mChatInfo = bundle?.getSerializable("ChatInfo") as ChatInfo?
        if (null == mChatInfo) {
            finish()
            return
        }

        ChatConfig.updateConfig(this, "-1", "")
        mChatFragment = ChatFragment()
        // The fragment receives the whole extras bundle, ChatInfo included, as its arguments.
        mChatFragment.arguments = bundle
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction can then be lost.
        supportFragmentManager.beginTransaction().replace(R.id.empty_view, mChatFragment)
            .commitAllowingStateLoss()
    }
}
