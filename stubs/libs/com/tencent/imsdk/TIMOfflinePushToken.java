// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMOfflinePushToken.
package com.tencent.imsdk;

/** A vendor push token and the id of the certificate it belongs to. */
public class TIMOfflinePushToken {
    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }

    public long getBussid() {
        return bussid;
    }

    public String getToken() {
        return token;
    }
}
