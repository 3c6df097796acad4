/*
 * Shows a one-to-one chat screen on the TUIKit ChatLayout, styled here and fed from the fragment
 * arguments "ChatInfo" and "UserInfo". Outgoing messages, whether typed or picked as images and
 * returned through onActivityResult, are checked with AuthorityManager and their type is recorded
 * with ChatConfig. A conversation that IMManager reports as customer service skips both steps. The
 * title-bar menu opens the peer's profile, toggles blocking on the server and in the IM blacklist,
 * or opens the report screen. Lifecycle callbacks stop audio playback on pause and leave the chat
 * on destroy.
 */
package com.zalbetix.zj.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.network.HttpManager
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.network.handleZJResponse
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.personal.MyProfileActivityV2
import com.zalbetix.zj.ui.personal.ReportActivityV2
import com.zalbetix.zj.ui.personal.UserProfileActivityV2
import com.zalbetix.zj.utils.AuthorityManager
import com.zalbetix.zj.utils.chat.ChatConfig
import com.zalbetix.zj.view.BottomActionDialog
import kotlinx.coroutines.launch
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.network.ZJException
import retrofit2.HttpException

/**
 * Also serves as the message list's item click listener, registered in onViewCreated, so avatar
 * taps and long presses arrive here.
 */
class ChatFragment : BasicFragment(R.layout.fragment_chat),
    MessageLayout.OnItemClickListener {

    /**
     * Assigned only when the arguments contain "ChatInfo". The send interceptor and
     * onActivityResult both read it, so that argument must be present before either runs.
     */
    private lateinit var chatInfo: ChatInfo
    /**
     * Bound in onViewCreated and used again in onDestroy and onActivityResult, so those rely on
     * the view having been created.
     */
    private lateinit var chatLayout: ChatLayout

    /**
     * The peer user from the "UserInfo" argument. When it is null the menu stays hidden, and the
     * ids built from it fall back to an empty string or 0L.
     */
    private var userInfo: ZJUserInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        val chatInfo = args?.getSerializable("ChatInfo") as ChatInfo?
        userInfo = args?.getSerializable("UserInfo") as ZJUserInfo?
        chatLayout = view.findViewById(R.id.chat_layout)
        // Initialised before the chat info is attached and before any of the title bar or message
        // list settings below are applied.
        chatLayout.initDefault()
        if (chatInfo != null) {
            this.chatInfo = chatInfo
            chatLayout.setChatInfo(this.chatInfo)
        }

        chatLayout.titleBar.setBackgroundColor(Color.TRANSPARENT)
        chatLayout.titleBar.leftIcon.setImageResource(R.drawable.ic_back)
        chatLayout.titleBar.leftTitle.setTextColor(getColorV2(R.color.white))
        chatLayout.titleBar.middleTitle.setTextColor(context!!.getColor(android.R.color.white))

        chatLayout.titleBar.setRightIcon(R.drawable.ic_action_more)
        chatLayout.titleBar.setOnLeftClickListener { activity?.finish() }
        chatLayout.messageLayout.onItemClickListener = this
        // reset default avatar
        chatLayout.messageLayout.setAvatar(R.drawable.default_head)
        // set avatar round radius
        chatLayout.messageLayout.avatarRadius = dip2px(100f)
        // reset avatar size
        chatLayout.messageLayout.avatarSize = intArrayOf(44, 44)
        // hide sender name
        chatLayout.messageLayout.setLeftNameVisibility(View.GONE)
        // set message text size
        chatLayout.messageLayout.setChatContextFontSize(15)
        // set right message text color
        chatLayout.messageLayout.setRightChatContentFontColor(android.graphics.Color.BLACK)
        // set left message text color
        chatLayout.messageLayout.setLeftChatContentFontColor(android.graphics.Color.BLACK)
        // set message time text size
        chatLayout.messageLayout.setChatTimeFontSize(12)
        chatLayout.messageLayout.chatTimeBubble
        // set message time text color
        chatLayout.messageLayout.setChatTimeFontColor(getColorV2(R.color.white, 0.5f))


        // Without a peer user the menu has no id to act on. INVISIBLE hides the right group but
        // keeps its space in the title bar.
        if (userInfo == null) {
            chatLayout.titleBar.rightGroup.visibility = View.INVISIBLE
        } else {
            chatLayout.titleBar.rightIcon.setOnAvoidMultipleClickListener {
                showDialog()
            }
        }

        // The "more" panel is replaced by the photo picker. Because this fragment is passed in,
        // the picked image comes back to this fragment's onActivityResult.
        chatLayout.inputLayout.replaceMoreInput {
            chatLayout.inputLayout.startSendPhoto(this)
        }

        chatLayout.inputLayout.setChatSendInterceptor(object :
            InputLayout.ChatSendInterceptor {
            // Customer service returns true before any config update. For everyone else,
            // ChatConfig.updateConfig runs whatever isCanChat returned, so a refused attempt is
            // still recorded with its message type and the peer id.
            override fun isCanSendMessage(messageInfo: MessageInfo): Boolean {
                // 客服不拦截
                if (IMManager.isCustomService(this@ChatFragment.chatInfo)) {
                    return true
                }
                val isCanSend =
                    AuthorityManager.isCanChat(requireActivity())

                // 更新拦截配置
                val messageType = ChatConfig.getMessageType(messageInfo)
                ChatConfig.updateConfig(
                    this@ChatFragment,
                    messageType.first,
                    messageType.second,
                    userInfo?.id?.toString() ?: ""
                )

                return isCanSend
            }
        })
    }

    /**
     * The menu is built inside the blacklist callback, so its middle label matches the current
     * state: "拉黑" (block) when the peer is not blacklisted and "取消拉黑" (unblock) when it is.
     */
    private fun showDialog() {
        val uId = userInfo?.id?.toString() ?: ""
        IMManager.isBlackUser(uId) { isBlack ->

            val list = mutableListOf("主页", if (isBlack) "取消拉黑" else "拉黑", "举报")
            val intList = listOf(1, 2)
            BottomActionDialog(
                requireContext(),
                list,
                intList
            ).setOnActionClickListener(
                object : BottomActionDialog.OnActionClickListener {
                    // Positions follow the list order: 0 opens the profile, 1 toggles the block
                    // and 2 opens the report screen. Any other position does nothing.
                    override fun onActionClick(position: Int) {
                        // 主页
                        if (position == 0) {
                            ZJCacheUtils.jumpUserProfileActivity(
                                requireActivity(),
                                userInfo?.id ?: 0L
                            )
                        }
                        // 拉黑
                        else if (position == 1) {
                            // lifecycleScope cancels this request if the fragment's lifecycle is
                            // destroyed while it is in flight.
                            lifecycleScope.launch {
                                try {
                                    // The body carries only the peer id, with no add or cancel
                                    // flag. The local blacklist update below takes its direction
                                    // from isBlack.
                                    val params = mapOf("blackUserId" to userInfo?.id?.toString())
                                    val requestBody = ZJRequestInterface.toRequestBody(params)

                                    val blackCancelResponse =
                                        HttpManager.zjApiService.blackListAddOrCancel(requestBody)
                                    // A status that is not successful only shows the server
                                    // message. Execution still continues to the IM blacklist
                                    // update.
                                    if (blackCancelResponse != null) {
                                        blackCancelResponse.handleZJResponse()

                                        if (blackCancelResponse.isStatusSuccess()) {
                                            blackCancelResponse.data
                                        } else {
                                            HLApplication.getInstance().showToast(
                                                blackCancelResponse.message
                                            )
                                        }
                                    }

                                    // isBlack was captured when the dialog opened. A peer who was
                                    // blacklisted is removed, and any other peer is added.
                                    if (isBlack) {
                                        IMManager.deleteBlackList(userInfo?.id?.toString() ?: "")
                                    } else {
                                        IMManager.addToBlackList(userInfo?.id?.toString() ?: "")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // lifecycleScope runs on the main dispatcher, so this normally
                                    // holds. A ZJException shows its own message and an
                                    // HttpException shows a generic retry text. Any other
                                    // exception is only printed.
                                    if (Looper.getMainLooper() == Looper.myLooper()) {
                                        when (e) {
                                            is ZJException -> {
                                                Toast.makeText(
                                                    HLApplication.getInstance(),
                                                    e.msg,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }

                                            is HttpException -> {
                                                Toast.makeText(
                                                    HLApplication.getInstance(),
                                                    "服务器开小差了，请重试",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 举报
                        else if (position == 2) {
                            // A missing peer is replaced by an empty ZJUserInfo, so the extra is
                            // never null.
                            requireActivity().startActivity(
                                Intent(requireActivity(), ReportActivityV2::class.java)
                                    .putExtra("UserInfo", userInfo ?: ZJUserInfo())
                            )
                        }
                    }
                }

            ).show()
        }


    }

    override fun onPause() {
        super.onPause()
        // Stops a voice message that is still playing once the screen loses the foreground.
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatLayout.exitChat()
    }

    /**
     * Compares the peer id with the sender. On a match the peer's profile opens with that id.
     * Anything else, including the empty id used when userInfo is null, opens the current user's
     * own profile.
     */
    override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
        val uId = userInfo?.id?.toString() ?: ""

        if (uId == messageInfo.fromUser) {
            requireActivity()
                .startActivity(
                    Intent(requireActivity(), UserProfileActivityV2::class.java)
                        .putExtra("USER_ID", uId)
                )
        } else {
            requireActivity()
                .startActivity(
                    Intent(requireActivity(), MyProfileActivityV2::class.java)
                )
        }
    }

    override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {

    }

    /**
     * Handles the photo picker result for either of these two request codes. A result other than
     * RESULT_OK returns before any message is built.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1011 || requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }

            // The image message is built from the returned Uri. If data is null, a null Uri is
            // passed on.
            val messageInfo = MessageInfoUtil.buildImageMessage(data?.data, true)
            // 客服不拦截
            if (IMManager.isCustomService(this@ChatFragment.chatInfo)) {
                // If no message handler is set, the image is silently not sent.
                if (chatLayout.inputLayout.messageHandler != null) {
                    chatLayout.inputLayout.messageHandler.sendMessage(messageInfo)
                    chatLayout.inputLayout.hideSoftInput()
                }
            } else {
                // Mirrors the send interceptor. When chat is not allowed the type is still
                // recorded and the image is dropped; when it is allowed, the type is recorded
                // before sending.
                val isCanChat =
                    AuthorityManager.isCanChat(requireActivity())
                if (!isCanChat) {
                    // 更新拦截配置
                    val messageType = ChatConfig.getMessageType(messageInfo)
                    ChatConfig.updateConfig(
                        this@ChatFragment,
                        messageType.first,
                        messageType.second,
                        userInfo?.id?.toString() ?: ""
                    )
                    return
                }
                TUIKitLog.i("InputLayout", "onSuccess: $data")

                // 更新拦截配置
                val messageType = ChatConfig.getMessageType(messageInfo)
                ChatConfig.updateConfig(
                    this@ChatFragment,
                    messageType.first,
                    messageType.second,
                    userInfo?.id?.toString() ?: ""
                )

                if (chatLayout.inputLayout.messageHandler != null) {
                    chatLayout.inputLayout.messageHandler.sendMessage(messageInfo)
                    chatLayout.inputLayout.hideSoftInput()
                }
            }
        }
    }
}
