// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.interfaces.IConversationProvider.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {
    /** The rows, newest first; the provider changes this list in place. */
    List<ConversationInfo> getDataSource();
}
