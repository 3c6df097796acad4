// Stand-in for the LiteAV demo's ScreenUtils (com.tencent.liteav.demo.common.utils): demo source, in no artifact the Maven registry serves.
package com.tencent.liteav.demo.common.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
