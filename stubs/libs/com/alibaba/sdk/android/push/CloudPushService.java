// Stand-in for Aliyun push (com.alibaba.sdk.android.push): the SDK is not served by the Maven registry.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** Got from PushServiceFactory.getCloudPushService(). */
public interface CloudPushService {
    /** Gives the device an id (once per install) and answers onSuccess with it. */
    void register(Context context, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    /** The id given by register, or "" before the first register on this install. */
    String getDeviceId();
}
