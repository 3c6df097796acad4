// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.friendship.TIMFriendResult.
package com.tencent.imsdk.friendship;

/** The outcome for one id of a black-list change (code 0: done). */
public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }
}
