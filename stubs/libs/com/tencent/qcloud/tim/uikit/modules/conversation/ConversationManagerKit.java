// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.ConversationManagerKit (the signed-in user's conversation list).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** Fills one ConversationProvider from the signed-in user's conversations and keeps it current. Main thread. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider provider = new ConversationProvider();
    private Handler mainHandler;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Reloads the rows; the callback then gets the ConversationProvider (empty when nobody is signed in). */
    public void loadConversation(IUIKitCallBack callBack) {
        post(() -> {
            provider.setDataSource(rows(TIMManager.getInstance().getConversationList()));
            if (callBack != null) callBack.onSuccess(provider);
        });
    }

    /** After sign-in: reload everything. */
    public void onRefresh() {
        provider.setDataSource(rows(TIMManager.getInstance().getConversationList()));
    }

    /** These conversations changed: update their rows (a conversation left with nothing to show loses its row). */
    public void onRefreshConversation(List<TIMConversation> conversations) {
        if (conversations == null) return;
        for (TIMConversation c : conversations) {
            ConversationInfo row = row(c);
            if (row == null) provider.remove(c.getPeer());
            else provider.update(row);
        }
    }

    public void deleteConversation(String id, boolean isGroup) {
        if (TIMManager.getInstance().deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id)) {
            provider.remove(id);
        }
    }

    /** Empties the list (after sign-out). */
    public void destroyConversation() {
        provider.setDataSource(new ArrayList<>());
    }

    private static List<ConversationInfo> rows(List<TIMConversation> conversations) {
        List<ConversationInfo> rows = new ArrayList<>();
        for (TIMConversation c : conversations) {
            ConversationInfo row = row(c);
            if (row != null) rows.add(row);
        }
        return rows;
    }

    private static ConversationInfo row(TIMConversation c) {
        TIMMessage last = c.getLastMsg();
        if (last == null) return null;
        ImStore.Profile peer = ImStore.get().profile(c.getPeer());
        ConversationInfo row = new ConversationInfo();
        // Every row is made a one-to-one chat titled from the peer's profile, whatever the
        // conversation's type; TUIKit also marks group conversations and titles them with the
        // group's name.
        row.setType(ConversationInfo.TYPE_COMMON);
        row.setId(c.getPeer());
        row.setConversationId(c.getPeer());
        row.setTitle(peer == null || TextUtils.isEmpty(peer.nickName) ? c.getPeer() : peer.nickName);
        row.setIconUrl(peer == null ? "" : peer.faceUrl);
        row.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
        row.setLastMessageTime(last.timestamp());
        row.setUnRead((int) c.getUnreadMessageNum());
        return row;
    }

    private void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
