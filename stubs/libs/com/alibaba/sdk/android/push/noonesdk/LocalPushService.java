// Stand-in for Aliyun push (com.alibaba.sdk.android.push): the SDK is not served by the Maven registry.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * The CloudPushService behind PushServiceFactory. The device id is kept in SharedPreferences;
 * callbacks run at once on the calling thread. No push server is reached, so switching the
 * channel on or off only checks that init has run and answers with the device id.
 */
final class LocalPushService implements CloudPushService {
    private static final String PREFS = "aliyun_push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";
    private Context context;

    synchronized void attach(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @Override
    public synchronized void register(Context context, CommonCallback callback) {
        if (this.context == null) {
            attach(context);
        }
        SharedPreferences prefs = prefs();
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            // The id is made at random on the device. The Aliyun push SDK gets the device id from
            // its push service during register.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    @Override
    public void turnOnPushChannel(CommonCallback callback) {
        answerChannel(callback);
    }

    @Override
    public void turnOffPushChannel(CommonCallback callback) {
        answerChannel(callback);
    }

    @Override
    public synchronized String getDeviceId() {
        return context == null ? "" : prefs().getString(KEY_DEVICE_ID, "");
    }

    private synchronized void answerChannel(CommonCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onFailed("NOT_INIT", "PushServiceFactory.init has not run");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(getDeviceId());
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
