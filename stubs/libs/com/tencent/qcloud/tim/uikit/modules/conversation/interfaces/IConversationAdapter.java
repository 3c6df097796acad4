// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.interfaces.IConversationAdapter.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** Base of the conversation list's adapter: it shows a provider's rows. */
public abstract class IConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Text sizes of the rows' title, last message and date (0: as laid out). */
    protected int mTopTextSize;
    protected int mBottomTextSize;
    protected int mDateTextSize;

    public abstract void setDataProvider(IConversationProvider provider);

    public abstract ConversationInfo getItem(int position);

    public int getItemTopTextSize() {
        return mTopTextSize;
    }

    public int getItemBottomTextSize() {
        return mBottomTextSize;
    }

    public int getItemDateTextSize() {
        return mDateTextSize;
    }
}
