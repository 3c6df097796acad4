// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMConversation (one-to-one conversations only).
package com.tencent.imsdk;

import java.util.List;

/** The signed-in user's conversation with a peer; it holds no state of its own. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Unread messages from the peer (0 when signed out). */
    public long getUnreadMessageNum() {
        ImStore.Conversation c = TIMManager.getInstance().storeConversation(peer);
        return c == null ? 0 : c.unread;
    }

    /** The newest message, or null when the conversation is empty, deleted, or nobody is signed in. */
    public TIMMessage getLastMsg() {
        ImStore.Conversation c = TIMManager.getInstance().storeConversation(peer);
        return c == null ? null : new TIMMessage(c.last, TIMManager.getInstance().getLoginUser());
    }

    /** Marks the peer's messages up to lastRead (null: all of them) as read, and tells the peer. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMManager.getInstance().setReadMessage(this, lastRead, callback);
    }

    /** The newest messages, oldest first: at most count of them, all older than lastMsg when given. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().getMessage(this, count, lastMsg, callback);
    }

    /**
     * Sends a text (content is the text) or an image (content is its uri) to the peer: the
     * stand-in's form of building a TIMMessage from elements and sending it.
     */
    public void sendMessage(int type, String content, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().sendMessage(this, type, content, callback);
    }
}
