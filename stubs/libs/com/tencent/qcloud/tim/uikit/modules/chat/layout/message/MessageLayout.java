// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.chat.layout.message.MessageLayout (the chat's message list).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView of text and image messages, the peer's on the left and one's own on the right,
 * each with an avatar; a time line shows above a message that comes over five minutes after the
 * one before. One's own messages show sending / failed / unread / read under them.
 */
public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private static final long TIME_GAP_SECONDS = 5 * 60;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_SELF = 2;

    private final MessageAdapter adapter = new MessageAdapter();
    private List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int avatarResId;
    private int avatarRadius;
    private int[] avatarSize = {40, 40};
    private int leftNameVisibility = VISIBLE;
    private int chatContextFontSize = 15;
    private int rightChatContentFontColor = Color.BLACK;
    private int leftChatContentFontColor = Color.BLACK;
    private int chatTimeFontSize = 12;
    private int chatTimeFontColor = Color.WHITE;
    private final GradientDrawable chatTimeBubble = new GradientDrawable();

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(adapter);
        chatTimeBubble.setColor(Color.parseColor("#33000000"));
        chatTimeBubble.setCornerRadius(ScreenUtil.dip2px(context, 4));
    }

    /** Shows this list (the open chat's) and keeps showing it as it changes through refresh(). */
    public void setDataSource(List<MessageInfo> messages) {
        this.messages = messages;
        refresh();
    }

    /** Redraws the messages and scrolls to the newest. */
    public void refresh() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Drawable shown as every avatar that has no picture of its own. */
    public void setAvatar(int resId) {
        avatarResId = resId;
        adapter.notifyDataSetChanged();
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    /** Corner radius of the avatars, in pixels. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    public int[] getAvatarSize() {
        return avatarSize;
    }

    /** Width and height of the avatars, in dp. */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) {
            avatarSize = size;
            adapter.notifyDataSetChanged();
        }
    }

    /** Visibility of the sender's name above the peer's messages. */
    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
        adapter.notifyDataSetChanged();
    }

    /** Message text size, in sp. */
    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    /** Time line text size, in sp. */
    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public Drawable getChatTimeBubble() {
        return chatTimeBubble;
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
        adapter.notifyDataSetChanged();
    }

    private static final class Row extends ViewHolder {
        final TextView time;
        final ImageView avatar;
        final TextView name;
        final TextView text;
        final ImageView image;
        final TextView status;

        Row(View itemView, TextView time, ImageView avatar, TextView name, TextView text, ImageView image, TextView status) {
            super(itemView);
            this.time = time;
            this.avatar = avatar;
            this.name = name;
            this.text = text;
            this.image = image;
            this.status = status;
        }
    }

    private final class MessageAdapter extends Adapter<Row> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            MessageInfo m = messages.get(position);
            // Only image and text rows are built here, so any other message type falls to
            // TYPE_TEXT and shows its getExtra() as plain text; TUIKit's message list also draws
            // voice, video, file and custom messages with their own views.
            return (m.getMsgType() == MessageInfo.MSG_TYPE_IMAGE ? TYPE_IMAGE : TYPE_TEXT) | (m.isSelf() ? TYPE_SELF : 0);
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            boolean self = (viewType & TYPE_SELF) != 0;
            int dp8 = ScreenUtil.dip2px(c, 8);

            LinearLayout item = new LinearLayout(c);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(dp8, dp8, dp8, dp8);
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TextView time = new TextView(c);
            time.setPadding(dp8, dp8 / 4, dp8, dp8 / 4);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timeParams.gravity = Gravity.CENTER_HORIZONTAL;
            timeParams.bottomMargin = dp8;
            item.addView(time, timeParams);

            LinearLayout line = new LinearLayout(c);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(self ? Gravity.END : Gravity.START);
            item.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            ImageView avatar = new ImageView(c);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout column = new LinearLayout(c);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(self ? Gravity.END : Gravity.START);
            TextView name = new TextView(c);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.GRAY);
            column.addView(name);

            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp8);
            bubble.setColor(self ? Color.parseColor("#A0E75A") : Color.WHITE);
            TextView text = null;
            ImageView image = null;
            if ((viewType & TYPE_IMAGE) != 0) {
                image = new ImageView(c);
                image.setAdjustViewBounds(true);
                image.setMaxWidth(ScreenUtil.dip2px(c, 160));
                image.setMaxHeight(ScreenUtil.dip2px(c, 160));
                column.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else {
                text = new TextView(c);
                text.setBackground(bubble);
                text.setPadding(dp8, dp8, dp8, dp8);
                text.setMaxWidth(ScreenUtil.getScreenWidth(c) * 2 / 3);
                column.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            TextView status = new TextView(c);
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            status.setTextColor(Color.GRAY);
            status.setVisibility(self ? VISIBLE : GONE);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            statusParams.gravity = Gravity.END;
            column.addView(status, statusParams);

            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            columnParams.leftMargin = dp8;
            columnParams.rightMargin = dp8;
            if (self) {
                line.addView(column, columnParams);
                line.addView(avatar);
            } else {
                line.addView(avatar);
                line.addView(column, columnParams);
            }
            return new Row(item, time, avatar, name, text, image, status);
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            MessageInfo m = messages.get(position);
            Context c = row.itemView.getContext();

            boolean showTime = position == 0 || m.getMsgTime() - messages.get(position - 1).getMsgTime() > TIME_GAP_SECONDS;
            row.time.setVisibility(showTime ? VISIBLE : GONE);
            row.time.setText(formatTime(m.getMsgTime()));
            row.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatTimeFontSize);
            row.time.setTextColor(chatTimeFontColor);
            row.time.setBackground(chatTimeBubble);

            ImStore.Profile sender = ImStore.get().profile(m.getFromUser());
            bindAvatar(row.avatar, sender == null ? null : sender.faceUrl, c);
            row.avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, row.getAdapterPosition(), m);
                }
            });

            row.name.setVisibility(m.isSelf() ? GONE : leftNameVisibility);
            row.name.setText(sender == null || TextUtils.isEmpty(sender.nickName) ? m.getFromUser() : sender.nickName);

            View content;
            if (row.text != null) {
                row.text.setText(m.getExtra() == null ? "" : m.getExtra().toString());
                row.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatContextFontSize);
                row.text.setTextColor(m.isSelf() ? rightChatContentFontColor : leftChatContentFontColor);
                content = row.text;
            } else {
                if (m.getDataPath() != null) {
                    Glide.with(row.image).load(Uri.parse(m.getDataPath())).into(row.image);
                } else {
                    row.image.setImageDrawable(null);
                }
                content = row.image;
            }
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, row.getAdapterPosition(), m);
                }
                return true;
            });

            if (m.isSelf()) {
                switch (m.getStatus()) {
                    case MessageInfo.MSG_STATUS_SENDING:
                        row.status.setText("发送中");
                        break;
                    case MessageInfo.MSG_STATUS_SEND_FAIL:
                        row.status.setText("发送失败");
                        break;
                    default:
                        row.status.setText(m.isPeerRead() ? "已读" : "未读");
                }
            }
        }

        private void bindAvatar(ImageView avatar, String faceUrl, Context c) {
            int w = ScreenUtil.dip2px(c, avatarSize[0]);
            int h = ScreenUtil.dip2px(c, avatarSize[1]);
            ViewGroup.LayoutParams lp = avatar.getLayoutParams();
            if (lp.width != w || lp.height != h) {
                lp.width = w;
                lp.height = h;
                avatar.setLayoutParams(lp);
            }
            float radius = Math.min(avatarRadius, Math.min(w, h) / 2f);
            avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            avatar.setClipToOutline(radius > 0);
            if (!TextUtils.isEmpty(faceUrl)) {
                Glide.with(avatar).load(faceUrl).placeholder(avatarResId).error(avatarResId).into(avatar);
            } else if (avatarResId != 0) {
                avatar.setImageResource(avatarResId);
            } else {
                avatar.setImageDrawable(null);
            }
        }
    }

    private static String formatTime(long seconds) {
        long millis = seconds * 1000;
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
