// Stand-in for Aliyun push (com.alibaba.sdk.android.push): the SDK is not served by the Maven registry.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
