// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMUserConfig.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

/** The signed-in user's listeners and options, given to TIMManager.setUserConfig. */
public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    private TIMMessageReceiptListener messageReceiptListener;
    private TIMConnListener connectionListener;
    private TIMRefreshListener refreshListener;
    private boolean readReceipt;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setMessageReceiptListener(TIMMessageReceiptListener listener) {
        messageReceiptListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** With read receipts on, reading a conversation tells the peer, and the peer's reading is reported here. */
    public TIMUserConfig enableReadReceipt(boolean enable) {
        readReceipt = enable;
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    TIMMessageReceiptListener getMessageReceiptListener() {
        return messageReceiptListener;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }

    TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }

    boolean isReadReceiptEnabled() {
        return readReceipt;
    }
}
