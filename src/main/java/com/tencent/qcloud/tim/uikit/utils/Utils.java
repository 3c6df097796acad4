/*
 * Strips one fixed host prefix from avatar URLs; null input throws.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class Utils {
    public static String replaceAvatarUrl(String url) {
        return url.replace("http://api-11.uat.example", "");
    }
}
