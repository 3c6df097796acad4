// Stand-in for Meizu push (com.meizu.cloud.pushsdk): the SDK is not served by the Maven registry.
package com.meizu.cloud.pushsdk.platform.message;

/** The result of a registration; the app reads pushId. */
public class RegisterStatus {
    /**
     * Nothing sets pushId, so getPushId always returns null in this stub; the SDK's status carries
     * the push id that the registration returned.
     */
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
