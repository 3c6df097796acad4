// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMRefreshListener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    /** The local data was synchronised after sign-in. */
    void onRefresh();

    /** These conversations changed (a message came or went, or their unread count changed). */
    void onRefreshConversation(List<TIMConversation> conversations);
}
