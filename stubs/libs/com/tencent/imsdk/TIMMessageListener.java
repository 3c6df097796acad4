// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMMessageListener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Messages received from others; true stops the later listeners from seeing them. */
    boolean onNewMessages(List<TIMMessage> messages);
}
