// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.holder.ConversationCommonHolder (an IM conversation row).
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Besides the base holder's texts: the peer's picture in conversation_icon (an ImageView, which
 * keeps its own drawable when the peer has none) and the unread count in conversation_unread
 * (hidden at 0, "99+" above 99).
 */
public class ConversationCommonHolder extends ConversationBaseHolder {
    public ImageView conversationIconView;
    protected final TextView unreadText;
    /** The layout's own picture, shown for peers without one. */
    private final Drawable layoutIcon;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        conversationIconView = find("conversation_icon");
        unreadText = find("conversation_unread");
        layoutIcon = conversationIconView == null ? null : conversationIconView.getDrawable();
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        layoutTexts(conversation);
        if (unreadText != null) {
            int unread = conversation.getUnRead();
            unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            unreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
        if (conversationIconView != null) {
            if (TextUtils.isEmpty(conversation.getIconUrl())) {
                Glide.with(conversationIconView).clear(conversationIconView);
                conversationIconView.setImageDrawable(layoutIcon);
            } else {
                Glide.with(conversationIconView).load(conversation.getIconUrl()).placeholder(layoutIcon)
                        .into(conversationIconView);
            }
        }
    }
}
