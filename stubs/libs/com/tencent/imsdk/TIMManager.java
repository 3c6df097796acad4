// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMManager (init, sign-in, conversations, offline push), over ImStore.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the signed-in user and links them to the store: messages and read receipts for that user
 * reach the listeners of the user config and of addMessageListener. Like the SDK, it answers
 * through callbacks, always posted to the main thread.
 */
public class TIMManager {
    // Error codes given to callbacks.
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_SAVED_LOGIN = 6206;
    static final int ERR_BLOCKED_BY_PEER = 20007;
    static final int ERR_ACCOUNT_NOT_FOUND = 40003;

    private static final String TAG = "TIMManager";
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Identifiers signed in before, with their signatures, for autoLogin. */
    private final Map<String, String> savedLogins = new HashMap<>();
    private Handler mainHandler;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private boolean inited;
    private String storageUser;
    private volatile String loginUser;
    private Link link;
    private Boolean pushEnabled;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used and true is always returned, whereas the SDK needs the context to
     * set up its local data.
     */
    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        inited = true;
        log("init, sdkAppId " + config.getSdkAppId());
        return true;
    }

    public synchronized boolean isInited() {
        return inited;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    /** Opens the local data of identifier before sign-in. */
    public void initStorage(String identifier, TIMCallBack callback) {
        synchronized (this) {
            if (!inited) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (identifier == null || identifier.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "identifier is empty");
                return;
            }
            // Only the identifier is recorded, and sign-in merely logs when it differs, whereas
            // the SDK opens that user's local data here.
            storageUser = identifier;
        }
        succeed(callback);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        synchronized (this) {
            if (!inited) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            // Only the emptiness of userSig is checked, whereas the SDK has the server verify the
            // signature and fails the sign-in on a bad or expired one.
            if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
                return;
            }
            // Saved logins live only in this map and are lost when the process ends, whereas the
            // SDK keeps the last login on the device for autoLogin.
            savedLogins.put(identifier, userSig);
            signIn(identifier);
        }
        // A logout before the result is delivered ends this login: it then reports the logout.
        if (callback != null) post(() -> {
            if (identifier.equals(loginUser)) callback.onSuccess();
            else callback.onError(ERR_SDK_NOT_LOGGED_IN, "logged out");
        });
        announceSignIn();
    }

    /** Signs in again as a user who signed in before (with the signature used then). */
    public void autoLogin(String identifier, TIMCallBack callback) {
        synchronized (this) {
            if (!inited) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (identifier == null || !savedLogins.containsKey(identifier)) {
                fail(callback, ERR_NO_SAVED_LOGIN, "no saved login for " + identifier);
                return;
            }
            if (identifier.equals(loginUser)) {
                succeed(callback);
                return;
            }
            signIn(identifier);
        }
        succeed(callback);
        announceSignIn();
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            if (loginUser != null) {
                savedLogins.remove(loginUser);
                signOut();
            }
        }
        succeed(callback);
    }

    /** The signed-in identifier, or "" when nobody is signed in. */
    public String getLoginUser() {
        String user = loginUser;
        return user == null ? "" : user;
    }

    /**
     * doForeground and doBackground only check that someone is signed in and ignore their
     * arguments, whereas the SDK reports the app's state to the server, and for the background
     * also the unread counts given in the param.
     */
    public void doForeground(TIMCallBack callback) {
        synchronized (this) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
        }
        succeed(callback);
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        synchronized (this) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
        }
        succeed(callback);
    }

    /** Applies now when signed in, else at the next sign-in. */
    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        pushEnabled = settings.isEnabled();
        if (loginUser != null) ImStore.get().setPushEnabled(loginUser, pushEnabled);
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        synchronized (this) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (token == null || token.getToken() == null || token.getToken().isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "token is empty");
                return;
            }
            ImStore.get().setPushToken(loginUser, token.getBussid(), token.getToken());
        }
        succeed(callback);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The signed-in user's conversations, newest first (none when signed out). */
    public List<TIMConversation> getConversationList() {
        String user = loginUser;
        List<TIMConversation> out = new ArrayList<>();
        if (user == null) return out;
        for (ImStore.Conversation c : ImStore.get().conversations(user)) {
            out.add(new TIMConversation(TIMConversationType.C2C, c.peer));
        }
        return out;
    }

    /** Removes the conversation from the signed-in user's list; false when signed out. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        String user = loginUser;
        if (user == null || type != TIMConversationType.C2C) return false;
        ImStore.get().deleteConversation(user, peer);
        return true;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    // ---- TIMConversation's work

    ImStore.Conversation storeConversation(String peer) {
        String user = loginUser;
        return user == null ? null : ImStore.get().conversation(user, peer);
    }

    void setReadMessage(TIMConversation conversation, TIMMessage lastRead, TIMCallBack callback) {
        String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversation.getType() != TIMConversationType.C2C) {
            fail(callback, ERR_INVALID_PARAMETERS, "only C2C conversations are kept");
            return;
        }
        ImStore.get().markRead(user, conversation.getPeer(),
                lastRead == null ? Long.MAX_VALUE : lastRead.getStoreMessage().seq);
        succeed(callback);
        refreshConversation(user, conversation.getPeer());
    }

    void getMessage(TIMConversation conversation, int count, TIMMessage lastMsg,
                    TIMValueCallBack<List<TIMMessage>> callback) {
        String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMMessage> out = new ArrayList<>();
        long before = lastMsg == null ? Long.MAX_VALUE : lastMsg.getStoreMessage().seq;
        List<ImStore.Message> all = ImStore.get().messages(user, conversation.getPeer());
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            ImStore.Message m = all.get(i);
            if (m.seq < before) out.add(new TIMMessage(m, user));
        }
        Collections.reverse(out);
        post(() -> callback.onSuccess(out));
    }

    void sendMessage(TIMConversation conversation, int type, String content, TIMValueCallBack<TIMMessage> callback) {
        String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversation.getType() != TIMConversationType.C2C) {
            fail(callback, ERR_INVALID_PARAMETERS, "only C2C conversations are kept");
            return;
        }
        try {
            ImStore.Message m = ImStore.get().send(user, conversation.getPeer(), type, content);
            TIMMessage sent = new TIMMessage(m, user);
            post(() -> callback.onSuccess(sent));
        } catch (ImStore.ImException e) {
            fail(callback, e.code, e.getMessage());
        }
    }

    // ---- sign-in state

    /** Caller holds the lock. */
    private void signIn(String identifier) {
        if (identifier.equals(loginUser)) return;
        if (loginUser != null) signOut();
        loginUser = identifier;
        ImStore.get().signIn(identifier);
        if (pushEnabled != null) ImStore.get().setPushEnabled(identifier, pushEnabled);
        link = new Link(identifier);
        ImStore.get().listen(identifier, link);
        log("signed in as " + identifier + (identifier.equals(storageUser) ? "" : " (storage not opened for it)"));
    }

    /** Caller holds the lock. */
    private void signOut() {
        ImStore.get().unlisten(loginUser, link);
        log("signed out " + loginUser);
        link = null;
        loginUser = null;
    }

    /** After a sign-in: the connection is up and the local data is in step. */
    private void announceSignIn() {
        TIMUserConfig config = userConfig;
        String user = loginUser;
        post(() -> {
            if (user == null || !user.equals(loginUser)) return;
            if (config.getConnectionListener() != null) config.getConnectionListener().onConnected();
            if (config.getRefreshListener() != null) config.getRefreshListener().onRefresh();
        });
    }

    private void refreshConversation(String user, String peer) {
        post(() -> {
            TIMRefreshListener l = userConfig.getRefreshListener();
            if (l == null || !user.equals(loginUser)) return;
            List<TIMConversation> list = new ArrayList<>();
            list.add(new TIMConversation(TIMConversationType.C2C, peer));
            l.onRefreshConversation(list);
        });
    }

    /** Store events of one signed-in user. */
    private final class Link implements ImStore.Listener {
        private final String me;

        Link(String me) {
            this.me = me;
        }

        @Override
        public void onMessage(ImStore.Message m) {
            post(() -> {
                if (!me.equals(loginUser)) return;
                if (!m.from.equals(me)) {
                    List<TIMMessage> list = new ArrayList<>();
                    list.add(new TIMMessage(m, me));
                    for (TIMMessageListener l : messageListeners) if (l.onNewMessages(list)) break;
                }
            });
            refreshConversation(me, m.from.equals(me) ? m.to : m.from);
        }

        @Override
        public void onPeerRead(String peer, long timeMillis) {
            post(() -> {
                TIMMessageReceiptListener l = userConfig.getMessageReceiptListener();
                if (!me.equals(loginUser) || l == null || !userConfig.isReadReceiptEnabled()) return;
                List<TIMMessageReceipt> list = new ArrayList<>();
                list.add(new TIMMessageReceipt(new TIMConversation(TIMConversationType.C2C, peer), timeMillis / 1000));
                l.onRecvReceipt(list);
            });
        }
    }

    // ---- callbacks on the main thread

    private void post(Runnable r) {
        Handler h;
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            h = mainHandler;
        }
        h.post(r);
    }

    private void succeed(TIMCallBack callback) {
        if (callback != null) post(callback::onSuccess);
    }

    private void fail(TIMCallBack callback, int code, String desc) {
        log("error " + code + ": " + desc);
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    private void fail(TIMValueCallBack<?> callback, int code, String desc) {
        log("error " + code + ": " + desc);
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    private void log(String msg) {
        if (sdkConfig == null || sdkConfig.isLogPrintEnabled()) Log.i(TAG, msg);
    }

    /** For TIMFriendshipManager: posts to the main thread. */
    void deliver(Runnable r) {
        post(r);
    }

    void deliverError(TIMCallBack callback, int code, String desc) {
        fail(callback, code, desc);
    }

    void deliverError(TIMValueCallBack<?> callback, int code, String desc) {
        fail(callback, code, desc);
    }
}
