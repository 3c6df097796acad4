// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMMessage (one stored message, seen by the signed-in user).
package com.tencent.imsdk;

public class TIMMessage {
    private final ImStore.Message message;
    private final String owner;

    TIMMessage(ImStore.Message message, String owner) {
        this.message = message;
        this.owner = owner;
    }

    public String getSender() {
        return message.from;
    }

    /** Seconds. */
    public long timestamp() {
        return message.timeMillis / 1000;
    }

    public boolean isSelf() {
        return message.from.equals(owner);
    }

    /** For a message this user sent: whether the recipient has read it. */
    public boolean isPeerReaded() {
        return ImStore.get().isPeerRead(message);
    }

    public TIMConversation getConversation() {
        // Always a C2C conversation, unlike the real SDK, where a group message belongs to its
        // group.
        return new TIMConversation(TIMConversationType.C2C, isSelf() ? message.to : message.from);
    }

    /** The stored content (type and text or image uri); the real SDK exposes it as elements. */
    public ImStore.Message getStoreMessage() {
        return message;
    }
}
