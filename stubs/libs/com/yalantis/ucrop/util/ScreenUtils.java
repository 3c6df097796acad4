// Stand-in for uCrop's ScreenUtils (com.yalantis.ucrop.util): the class is in no artifact the Maven registry serves.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
