// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.holder.ConversationBaseHolder.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A row of the conversation list over a layout of the app. The row's views are found by their id
 * names: conversation_title, conversation_last_msg and conversation_time (any may be left out).
 */
public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    protected IConversationAdapter mAdapter;
    protected final TextView titleText;
    protected final TextView messageText;
    protected final TextView timeText;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        titleText = find("conversation_title");
        messageText = find("conversation_last_msg");
        timeText = find("conversation_time");
    }

    public void setAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract void layoutViews(ConversationInfo conversation, int position);

    /** Title, last message and its time, at the adapter's text sizes when it sets them. */
    protected void layoutTexts(ConversationInfo conversation) {
        if (titleText != null) {
            titleText.setText(conversation.getTitle());
            if (mAdapter != null && mAdapter.getItemTopTextSize() > 0) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdapter.getItemTopTextSize());
            }
        }
        if (messageText != null) {
            Object summary = conversation.getLastMessage() == null ? null : conversation.getLastMessage().getExtra();
            messageText.setText(summary == null ? "" : summary.toString());
            if (mAdapter != null && mAdapter.getItemBottomTextSize() > 0) {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdapter.getItemBottomTextSize());
            }
        }
        if (timeText != null) {
            long millis = conversation.getLastMessageTime() * 1000;
            String pattern = DateUtils.isToday(millis) ? "HH:mm" : "yyyy-MM-dd";
            timeText.setText(millis == 0 ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis)));
            if (mAdapter != null && mAdapter.getItemDateTextSize() > 0) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdapter.getItemDateTextSize());
            }
        }
    }

    /** The row's view with this id name in the app's resources, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(String idName) {
        int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
        return id == 0 ? null : (T) itemView.findViewById(id);
    }
}
