// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): the TUIKit entry class.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }
}
