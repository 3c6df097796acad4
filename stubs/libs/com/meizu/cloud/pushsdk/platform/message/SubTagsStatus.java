// Stand-in for Meizu push (com.meizu.cloud.pushsdk): the SDK is not served by the Maven registry.
package com.meizu.cloud.pushsdk.platform.message;

/** Passed to MzPushMessageReceiver; the app does not read it. */
public class SubTagsStatus {
}
