// Stand-in for vivo push (com.vivo.push): the SDK is not served by the Maven registry.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** turnOnPush gives the install a reg id, made once and kept in SharedPreferences. */
public final class PushClient {
    private static final String PREFS = "vivo_push_stand_in";
    private static final String KEY_REG_ID = "reg_id";
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /** Makes the reg id if needed, then reports state 0 at once on the calling thread. */
    public void turnOnPush(IPushActionListener listener) {
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getString(KEY_REG_ID, null) == null) {
                // The reg id is a random UUID made on the device. The vivo SDK gets its reg id by
                // registering with vivo's push service.
                prefs.edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).apply();
            }
        }
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    /** The reg id, or null before the first turnOnPush on this install. */
    public synchronized String getRegId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }
}
