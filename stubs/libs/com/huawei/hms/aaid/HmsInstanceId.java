// Stand-in for Huawei push (com.huawei.hms): the SDK is not served by the Maven registry.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Gives the install a push token, made once and kept in SharedPreferences. */
public final class HmsInstanceId {
    private static final String PREFS = "hms_push_stand_in";
    private final Context context;

    private HmsInstanceId(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The token of this install for the app id and scope. */
    public String getToken(String appId, String scope) {
        // A local random token; the HMS method fetches one from Huawei, can throw ApiException and
        // blocks.
        synchronized (HmsInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String key = "token_" + appId + "_" + scope;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, token).apply();
            }
            return token;
        }
    }
}
