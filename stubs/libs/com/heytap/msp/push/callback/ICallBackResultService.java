// Stand-in for OPPO push (com.heytap.msp.push): the SDK is not served by the Maven registry.
package com.heytap.msp.push.callback;

/** Results of OPPO push requests; the app implements it but starts no request. */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String result);
}
