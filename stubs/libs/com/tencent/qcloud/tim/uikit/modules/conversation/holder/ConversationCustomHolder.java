// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.holder.ConversationCustomHolder (a row the app adds of its own).
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** Shows the base holder's texts only. */
public class ConversationCustomHolder extends ConversationBaseHolder {
    public ConversationCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        layoutTexts(conversation);
    }
}
