// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.ext.message.TIMMessageReceiptListener.
package com.tencent.imsdk.ext.message;

import java.util.List;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receiptList);
}
