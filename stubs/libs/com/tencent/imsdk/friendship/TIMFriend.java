// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.friendship.TIMFriend.
package com.tencent.imsdk.friendship;

public class TIMFriend {
    private final String identifier;

    public TIMFriend(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
