// Stand-in for the Tencent IM cloud service: the in-process store (maps keyed by user ids) behind ImStore.get().
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps everything in memory; safe to use from several threads. Listeners are called outside the lock. */
public final class InProcessImStore extends ImStore {
    private static final class Account {
        String nickName = "";
        String faceUrl = "";
        final LinkedHashSet<String> black = new LinkedHashSet<>();
        boolean pushEnabled;
        long pushBusinessId;
        String pushToken;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    /** Messages of each pair of users ({@link #pair}), oldest first. */
    private final Map<String, List<Message>> pairs = new HashMap<>();
    /** user → users they have exchanged messages with. */
    private final Map<String, LinkedHashSet<String>> peers = new HashMap<>();
    /** user → peer → seq of the last of peer's messages that user has read. */
    private final Map<String, Map<String, Long>> readSeq = new HashMap<>();
    /** user → peer → seq up to which user deleted the conversation. */
    private final Map<String, Map<String, Long>> hiddenSeq = new HashMap<>();
    private final Map<String, List<Listener>> listeners = new HashMap<>();
    private long nextSeq = 1;

    @Override
    public synchronized void signIn(String user) {
        account(user);
    }

    @Override
    public synchronized Profile profile(String user) {
        Account a = accounts.get(user);
        return a == null ? null : new Profile(user, a.nickName, a.faceUrl);
    }

    @Override
    public synchronized void setProfile(String user, String nickName, String faceUrl) {
        Account a = account(user);
        if (nickName != null) a.nickName = nickName;
        if (faceUrl != null) a.faceUrl = faceUrl;
    }

    @Override
    public Message send(String from, String to, int type, String content) throws ImException {
        // Only text and image messages pass this check, while the IM service also carries sound,
        // file, video, location, face and custom elements.
        if (isEmpty(from) || isEmpty(to) || (type != TEXT && type != IMAGE) || isEmpty(content)) {
            throw new ImException(TIMManager.ERR_INVALID_PARAMETERS, "invalid message");
        }
        Message m;
        synchronized (this) {
            Account recipient = accounts.get(to);
            if (recipient != null && recipient.black.contains(from)) {
                throw new ImException(TIMManager.ERR_BLOCKED_BY_PEER, "the recipient has blocked you");
            }
            m = new Message(nextSeq++, from, to, type, content, System.currentTimeMillis());
            pairs.computeIfAbsent(pair(from, to), k -> new ArrayList<>()).add(m);
            peers.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
            peers.computeIfAbsent(to, k -> new LinkedHashSet<>()).add(from);
        }
        for (Listener l : listenersOf(from)) l.onMessage(m);
        if (!to.equals(from)) for (Listener l : listenersOf(to)) l.onMessage(m);
        return m;
    }

    @Override
    public synchronized List<Message> messages(String user, String peer) {
        List<Message> list = pairs.get(pair(user, peer));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public synchronized List<Conversation> conversations(String user) {
        List<Conversation> out = new ArrayList<>();
        LinkedHashSet<String> ps = peers.get(user);
        if (ps != null) for (String p : ps) {
            Conversation c = conversation(user, p);
            if (c != null) out.add(c);
        }
        out.sort((a, b) -> Long.compare(b.last.seq, a.last.seq));
        return out;
    }

    @Override
    public synchronized Conversation conversation(String user, String peer) {
        List<Message> list = pairs.get(pair(user, peer));
        if (list == null || list.isEmpty()) return null;
        Message last = list.get(list.size() - 1);
        if (last.seq <= get(hiddenSeq, user, peer)) return null;
        long read = get(readSeq, user, peer);
        int unread = 0;
        for (Message m : list) if (m.from.equals(peer) && !m.to.equals(m.from) && m.seq > read) unread++;
        return new Conversation(peer, last, unread);
    }

    @Override
    public synchronized int totalUnread(String user) {
        int n = 0;
        for (Conversation c : conversations(user)) n += c.unread;
        return n;
    }

    @Override
    public void markRead(String user, String peer, long seq) {
        Message lastRead = null;
        synchronized (this) {
            List<Message> list = pairs.get(pair(user, peer));
            long read = get(readSeq, user, peer);
            if (list != null) for (Message m : list) {
                if (m.seq > seq) break;
                if (m.from.equals(peer) && m.seq > read) lastRead = m;
            }
            if (lastRead == null) return;
            readSeq.computeIfAbsent(user, k -> new HashMap<>()).put(peer, lastRead.seq);
        }
        for (Listener l : listenersOf(peer)) l.onPeerRead(user, lastRead.timeMillis);
    }

    @Override
    public synchronized boolean isPeerRead(Message m) {
        return get(readSeq, m.to, m.from) >= m.seq;
    }

    @Override
    public synchronized void deleteConversation(String user, String peer) {
        List<Message> list = pairs.get(pair(user, peer));
        if (list == null || list.isEmpty()) return;
        long last = list.get(list.size() - 1).seq;
        hiddenSeq.computeIfAbsent(user, k -> new HashMap<>()).put(peer, last);
        readSeq.computeIfAbsent(user, k -> new HashMap<>()).put(peer, last);
    }

    @Override
    public synchronized void addBlack(String user, String other) {
        account(user).black.add(other);
    }

    @Override
    public synchronized void removeBlack(String user, String other) {
        account(user).black.remove(other);
    }

    @Override
    public synchronized List<String> blackList(String user) {
        Account a = accounts.get(user);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.black);
    }

    @Override
    public synchronized void setPushEnabled(String user, boolean enabled) {
        account(user).pushEnabled = enabled;
    }

    @Override
    public synchronized void setPushToken(String user, long businessId, String token) {
        Account a = account(user);
        a.pushBusinessId = businessId;
        a.pushToken = token;
    }

    @Override
    public synchronized PushToken pushToken(String user) {
        Account a = accounts.get(user);
        return a == null || a.pushToken == null ? null : new PushToken(a.pushBusinessId, a.pushToken, a.pushEnabled);
    }

    @Override
    public synchronized void listen(String user, Listener listener) {
        listeners.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @Override
    public synchronized void unlisten(String user, Listener listener) {
        List<Listener> list = listeners.get(user);
        if (list != null) list.remove(listener);
    }

    @Override
    public synchronized void clear() {
        accounts.clear();
        pairs.clear();
        peers.clear();
        readSeq.clear();
        hiddenSeq.clear();
        listeners.clear();
    }

    private synchronized List<Listener> listenersOf(String user) {
        List<Listener> list = listeners.get(user);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    private Account account(String user) {
        return accounts.computeIfAbsent(user, k -> new Account());
    }

    private static long get(Map<String, Map<String, Long>> map, String user, String peer) {
        Map<String, Long> m = map.get(user);
        Long v = m == null ? null : m.get(peer);
        return v == null ? 0 : v;
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) <= 0 ? a + '\n' + b : b + '\n' + a;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
