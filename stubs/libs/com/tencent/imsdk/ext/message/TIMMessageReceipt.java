// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.ext.message.TIMMessageReceipt.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;

/** The peer of a one-to-one conversation has read the messages sent up to a time. */
public class TIMMessageReceipt {
    private final TIMConversation conversation;
    private final long timestamp;

    public TIMMessageReceipt(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
