// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): TUIKitImpl (application context, tear-down).
package com.tencent.qcloud.tim.uikit;

import android.app.Application;
import android.content.Context;

import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class TUIKitImpl {
    private static Context sAppContext;

    /** The application; the app never calls TUIKit's init, so it is taken from the running process. */
    public static synchronized Context getAppContext() {
        if (sAppContext == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                sAppContext = app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application to take the context from", e);
            }
        }
        return sAppContext;
    }

    /** Drops the kit's conversation list and open chat (after a forced sign-out). */
    public static void unInit() {
        ConversationManagerKit.getInstance().destroyConversation();
        C2CChatManagerKit.getInstance().destroyChat();
    }
}
