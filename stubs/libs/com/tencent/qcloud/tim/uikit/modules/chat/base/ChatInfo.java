// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.chat.base.ChatInfo.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/** Whom a chat screen is with: the peer's IM id, the title to show and the conversation type. */
public class ChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chatName;
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
