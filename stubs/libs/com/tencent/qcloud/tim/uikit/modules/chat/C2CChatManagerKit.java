// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.chat.C2CChatManagerKit (the open one-to-one chat's messages).
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the messages of the chat on screen: loads them, adds sent and received ones, marks the
 * peer's messages read while the chat is open, and applies the peer's read receipts. Runs on the
 * main thread.
 */
public class C2CChatManagerKit implements TIMMessageListener {
    private static final String TAG = "C2CChatManagerKit";
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    private final List<MessageInfo> messages = new ArrayList<>();
    private ChatInfo chatInfo;
    private Runnable onChanged;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    /** Opens the chat: loads its messages and marks them read. */
    public void setCurrentChatInfo(ChatInfo info) {
        destroyChat();
        chatInfo = info;
        TIMManager.getInstance().addMessageListener(this);
        loadChatMessages();
    }

    public ChatInfo getCurrentChatInfo() {
        return chatInfo;
    }

    /** The open chat's messages, oldest first; the same list while the chat stays open. */
    public List<MessageInfo> getMessages() {
        return messages;
    }

    /** Called after each change of the messages. */
    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    private void loadChatMessages() {
        ChatInfo info = chatInfo;
        if (info == null) return;
        // This stub fetches the whole history in one call, where TUIKit's manager loads it a page
        // at a time as the chat scrolls.
        conversation(info).getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadChatMessages failed, code " + code + ": " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                if (info != chatInfo) return;
                messages.clear();
                for (TIMMessage m : list) messages.add(MessageInfoUtil.TIMMessage2MessageInfo(m));
                changed();
                markRead();
            }
        });
    }

    /** Shows the message as sending, sends it to the chat's peer, then shows it as sent or failed. */
    public void sendMessage(MessageInfo message, IUIKitCallBack callBack) {
        ChatInfo info = chatInfo;
        if (info == null) {
            if (callBack != null) callBack.onError(TAG, -1, "no chat is open");
            return;
        }
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        messages.add(message);
        changed();
        // Any type other than an image goes out as text taken from getExtra(), where TUIKit sends
        // the message's own TIMMessage with whatever elements it holds.
        int type = message.getMsgType() == MessageInfo.MSG_TYPE_IMAGE ? ImStore.IMAGE : ImStore.TEXT;
        String content = message.getMsgType() == MessageInfo.MSG_TYPE_IMAGE ? message.getDataPath()
                : message.getExtra() == null ? null : message.getExtra().toString();
        conversation(info).sendMessage(type, content, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "sendMessage failed, code " + code + ": " + desc);
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                changed();
                if (callBack != null) callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                message.setMsgTime(sent.timestamp());
                message.setTIMMessage(sent);
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                changed();
                if (callBack != null) callBack.onSuccess(message);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        ChatInfo info = chatInfo;
        if (info == null) return false;
        boolean added = false;
        for (TIMMessage m : list) {
            if (m.getConversation().getPeer().equals(info.getId())) {
                messages.add(MessageInfoUtil.TIMMessage2MessageInfo(m));
                added = true;
            }
        }
        if (added) {
            changed();
            markRead();
        }
        return false;
    }

    /** The peer read our messages: they show as read. */
    public void onReadReport(List<TIMMessageReceipt> receipts) {
        ChatInfo info = chatInfo;
        if (info == null || receipts == null) return;
        for (TIMMessageReceipt r : receipts) {
            if (!r.getConversation().getPeer().equals(info.getId())) continue;
            boolean changed = false;
            for (MessageInfo m : messages) {
                if (m.isSelf() && !m.isPeerRead() && m.getTIMMessage() != null && m.getTIMMessage().isPeerReaded()) {
                    m.setPeerRead(true);
                    changed = true;
                }
            }
            if (changed) changed();
        }
    }

    /** Closes the chat. */
    public void destroyChat() {
        TIMManager.getInstance().removeMessageListener(this);
        chatInfo = null;
        messages.clear();
        changed();
    }

    private void markRead() {
        ChatInfo info = chatInfo;
        if (info == null) return;
        conversation(info).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "setReadMessage failed, code " + code + ": " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void changed() {
        if (onChanged != null) onChanged.run();
    }

    private static TIMConversation conversation(ChatInfo info) {
        return TIMManager.getInstance().getConversation(
                info.getType() == null ? TIMConversationType.C2C : info.getType(), info.getId());
    }
}
