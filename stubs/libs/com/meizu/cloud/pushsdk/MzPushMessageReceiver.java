// Stand-in for Meizu push (com.meizu.cloud.pushsdk): the SDK is not served by the Maven registry.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Base for the app's Meizu receiver. Nothing in the app starts a Meizu registration and no push
 * channel delivers here, so onReceive ignores its broadcast and the callbacks are empty hooks.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    /**
     * onReceive ignores every broadcast here, so none of the callbacks below is ever called; the
     * Meizu SDK's receiver parses the push intent in onReceive and dispatches it to these
     * callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegisterStatus(Context context, RegisterStatus status) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
    }

    public void onPushStatus(Context context, PushSwitchStatus status) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus status) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus status) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }
}
