// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMBackgroundParam.
package com.tencent.imsdk;

/** What to report when the app goes to the background; the app passes it empty. */
public class TIMBackgroundParam {
}
