// Stand-in for Aliyun push (com.alibaba.sdk.android.push): the SDK is not served by the Maven registry.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * The screen a tapped offline notice opens. With no push channel no notice reaches it, so the
 * stand-in never calls onSysNoticeOpened itself.
 */
public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
