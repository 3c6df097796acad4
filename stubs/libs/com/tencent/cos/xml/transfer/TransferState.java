// Stand-in for Tencent COS's com.tencent.cos.xml.transfer.TransferState.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * The SDK's enum also has states such as PAUSED and CANCELED.
     */
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
