// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMUserStatusListener.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
