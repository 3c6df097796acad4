// Stand-in for Huawei push (com.huawei.hms): the SDK is not served by the Maven registry.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app subclasses for new tokens; with no push channel none arrive here. */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
