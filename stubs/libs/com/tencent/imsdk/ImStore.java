// Stand-in for the Tencent IM cloud service that the IM SDK talks to: accounts, profiles, one-to-one messages, read state, black lists, push tokens.
package com.tencent.imsdk;

import java.util.List;

/**
 * What the IM service keeps, seen from the SDK stand-in. {@link #get()} is the store in use: by
 * default {@link InProcessImStore}, one map shared by everything in this process, so two users
 * signed in one after the other see each other's messages. A store that goes over HTTP (for example
 * to the backend stand-in) can replace it with {@link #use(ImStore)}; nothing else changes.
 * <p>
 * User ids are IM identifiers (the app uses the user id as text). Methods are synchronous; the
 * SDK stand-in hands their results to the app on the main thread.
 */
public abstract class ImStore {
    /** Message content types. */
    public static final int TEXT = 0;
    public static final int IMAGE = 1;

    private static volatile ImStore current = new InProcessImStore();

    public static ImStore get() {
        return current;
    }

    /** Puts another store in place of the current one. */
    public static void use(ImStore store) {
        current = store;
    }

    // ---- accounts and profiles
    /** Creates the account on its first sign-in. */
    public abstract void signIn(String user);

    /** The account's profile, or null when there is no such account. */
    public abstract Profile profile(String user);

    /** Sets the nickname and/or face url (null leaves a field as it is); creates the account if needed. */
    public abstract void setProfile(String user, String nickName, String faceUrl);

    // ---- messages
    /** Stores a message and delivers it to both sides; throws when the recipient has blocked the sender. */
    public abstract Message send(String from, String to, int type, String content) throws ImException;

    /** Every message between the two users, oldest first. */
    public abstract List<Message> messages(String user, String peer);

    /** The user's visible conversations, newest first. */
    public abstract List<Conversation> conversations(String user);

    /** One conversation of the user, or null when there is none (or it was deleted and nothing came since). */
    public abstract Conversation conversation(String user, String peer);

    /** Total of unread messages over the user's visible conversations. */
    public abstract int totalUnread(String user);

    /** Marks the peer's messages up to and including seq as read by user (Long.MAX_VALUE: all); tells the peer. */
    public abstract void markRead(String user, String peer, long seq);

    /** Whether the recipient of m has read it. */
    public abstract boolean isPeerRead(Message m);

    /** Hides the conversation from user's list and clears its unread count, until a newer message comes. */
    public abstract void deleteConversation(String user, String peer);

    // ---- black list
    public abstract void addBlack(String user, String other);

    public abstract void removeBlack(String user, String other);

    /** Ids the user has blocked, in the order they were added. */
    public abstract List<String> blackList(String user);

    // ---- offline push
    public abstract void setPushEnabled(String user, boolean enabled);

    public abstract void setPushToken(String user, long businessId, String token);

    /** The user's push registration, or null when none was given. */
    public abstract PushToken pushToken(String user);

    // ---- events
    /** Listener gets the user's events, on the thread that caused them, until removed. */
    public abstract void listen(String user, Listener listener);

    public abstract void unlisten(String user, Listener listener);

    /** Forgets everything (accounts, messages, listeners). */
    public abstract void clear();

    public interface Listener {
        /** A message from or to this user was stored. */
        void onMessage(Message message);

        /** peer has read this user's messages up to timeMillis. */
        void onPeerRead(String peer, long timeMillis);
    }

    public static final class Message {
        /** Position in the whole store; later messages have higher values. */
        public final long seq;
        public final String from;
        public final String to;
        public final int type;
        /** Text, or the image's uri. */
        public final String content;
        public final long timeMillis;

        public Message(long seq, String from, String to, int type, String content, long timeMillis) {
            this.seq = seq;
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.timeMillis = timeMillis;
        }
    }

    public static final class Conversation {
        public final String peer;
        public final Message last;
        public final int unread;

        public Conversation(String peer, Message last, int unread) {
            this.peer = peer;
            this.last = last;
            this.unread = unread;
        }
    }

    public static final class Profile {
        public final String identifier;
        public final String nickName;
        public final String faceUrl;

        public Profile(String identifier, String nickName, String faceUrl) {
            this.identifier = identifier;
            this.nickName = nickName;
            this.faceUrl = faceUrl;
        }
    }

    public static final class PushToken {
        public final long businessId;
        public final String token;
        public final boolean enabled;

        public PushToken(long businessId, String token, boolean enabled) {
            this.businessId = businessId;
            this.token = token;
            this.enabled = enabled;
        }
    }

    /** A refusal by the service, with the SDK's error code. */
    public static final class ImException extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ImException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
