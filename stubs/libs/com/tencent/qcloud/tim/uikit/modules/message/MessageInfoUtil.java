// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.message.MessageInfoUtil (builds MessageInfo objects).
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.ImStore;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

public class MessageInfoUtil {
    public static final String IMAGE_SUMMARY = "[图片]";

    /** A text message from the signed-in user, not sent yet. */
    public static MessageInfo buildTextMessage(String text) {
        // The message gets no TIMMessage here, so getTIMMessage() stays null until it is sent.
        // TUIKit instead builds a TIMMessage with a text element at once and attaches it.
        MessageInfo info = newOwnMessage();
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /**
     * An image message from the signed-in user, not sent yet. The image travels as its uri, which
     * both users of this process can open, so there is nothing to compress whatever compressed says.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        MessageInfo info = newOwnMessage();
        info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
        info.setExtra(IMAGE_SUMMARY);
        info.setDataPath(uri == null ? null : uri.toString());
        return info;
    }

    /** A received or sent message as the views show it. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage message) {
        ImStore.Message m = message.getStoreMessage();
        MessageInfo info = new MessageInfo();
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setMsgTime(message.timestamp());
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        info.setPeerRead(message.isSelf() && message.isPeerReaded());
        info.setTIMMessage(message);
        if (m.type == ImStore.IMAGE) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setExtra(IMAGE_SUMMARY);
            info.setDataPath(m.content);
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(m.content);
        }
        return info;
    }

    private static MessageInfo newOwnMessage() {
        MessageInfo info = new MessageInfo();
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
