// Stand-in for JPush (cn.jpush.android): the client SDK is not served by the Maven registry.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * turnOnPush registers the install (see JPushInterface.init) and reports its id; turnOffPush
 * reports success. Both answer at once on the calling thread.
 */
public final class JPushUPSManager {
    private JPushUPSManager() {
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.init(context);
        if (callBack != null) {
            callBack.onResult(new TokenResult(JPushInterface.getRegistrationID(context), 0));
        }
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new TokenResult(JPushInterface.getRegistrationID(context), 0));
        }
    }
}
