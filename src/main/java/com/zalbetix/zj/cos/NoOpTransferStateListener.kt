/*
 * Supplies a TransferStateListener whose callback does nothing, for uploads that ignore state
 * changes.
 */
package com.zalbetix.zj.cos

import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener

internal object NoOpTransferStateListener : TransferStateListener {
    override fun onStateChanged(state: TransferState?) {
    }
}
