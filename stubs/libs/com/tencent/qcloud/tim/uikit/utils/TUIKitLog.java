// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): utils.TUIKitLog.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/**
 * Logs at info and error only, unlike TUIKit's TUIKitLog, which also has verbose, debug and warn.
 */
public class TUIKitLog {
    private static final String PREFIX = "TUIKit-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
