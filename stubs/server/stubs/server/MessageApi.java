// Stand-in for the app's backend server: chat quota (IM/LimitNum), the message tab's counts, system notifications and notification settings.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Reply;

/**
 * Chat: VIP members chat without limit (num -1); others may send FREE_MESSAGES messages a day
 * (Asia/Shanghai), counted by the "msgType"/"imgType" calls the chat screen makes on each send.
 * The like, follow and visit records (read flag per record) are the message tab's like-me /
 * follow-me / visit counts; system notifications are made by the server (VIP opened, contact
 * accounts paid, red package received, withdrawal) or by a test (BackendServer.addNotification).
 */
final class MessageApi implements BackendServer.Area {
    static final int FREE_MESSAGES = 3;
    static final String[][] SETTINGS = {{"likeMe", "有人赞了我"}, {"followMe", "有人关注了我"}, {"visitMe", "有人看过我"},
            {"chatMessage", "收到私信"}, {"systemNotice", "系统通知"}};

    /** A system notification (NotificationInfo). */
    static final class Notice {
        long id, time;
        String title, content, url;
        boolean read;
    }

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // {"limittype": "-2" opening a chat, "-1" asking, "msgType"/"imgType" a message sent, "msg", "touserid" (may be left out: the quota is the sender's)} -> IMConfig
        s.route("POST", "IM/LimitNum", c -> {
            User me = Records.member(c);
            String type = c.str("limittype"), to = c.str("touserid");
            if (!to.isEmpty() && HomeApi.listedUser(store, to) == me) throw new ApiError("不能和自己聊天");
            VipApi.refresh(me);
            if (type.equals("msgType") || type.equals("imgType")) {
                if (Records.vipLevel(me) > 0 || chatsToday(me) < FREE_MESSAGES) me.chatsToday++;
            } else if (!type.equals("-1") && !type.equals("-2")) {
                throw new ApiError("参数错误：limittype");
            }
            boolean vip = Records.vipLevel(me) > 0;
            JsonObject d = new JsonObject();
            d.addProperty("num", vip ? -1 : Math.max(0, FREE_MESSAGES - chatsToday(me)));
            d.addProperty("message", vip ? "" : "今日免费消息已用完（非会员每天可发" + FREE_MESSAGES + "条），成为会员即可无限畅聊");
            return Reply.ok(d);
        });

        // MessageUnread: totals and unread counts of likes, follows and visits one got, and the last notification.
        s.route("GET", "Notification/TotalAndUnreadCount", c -> {
            User me = Records.member(c);
            int[] n = new int[6];
            for (Records.Follow f : store.follows)
                if (f.toUserId == me.id && SocialApi.shown(store, me, f.fromUserId)) { n[0]++; if (!f.read) n[1]++; }
            for (Records.Like l : store.likes)
                if (l.toUserId == me.id && SocialApi.shown(store, me, l.fromUserId)) { n[2]++; if (!l.read) n[3]++; }
            for (SocialApi.Visit v : store.visits)
                if (v.toUserId == me.id && SocialApi.shown(store, me, v.fromUserId)) { n[4]++; if (!v.read) n[5]++; }
            int unread = 0;
            for (Notice x : me.notices) if (!x.read) unread++;
            Notice last = me.notices.isEmpty() ? null : me.notices.get(me.notices.size() - 1);
            JsonObject d = new JsonObject();
            d.addProperty("followmeTotalCount", n[0]);
            d.addProperty("followmeUnreadCount", n[1]);
            d.addProperty("likemeTotalCount", n[2]);
            d.addProperty("likemeUnreadCount", n[3]);
            d.addProperty("visitTotalCount", n[4]);
            d.addProperty("visitUnreadCount", n[5]);
            d.addProperty("notificationUnreadCount", unread);
            d.addProperty("notificationConent", last == null ? "" : last.content);
            d.addProperty("notificationDateTimeStr", last == null ? "" : Records.ago(last.time));
            return Reply.ok(d);
        });

        // {pageNum, pageSize} -> [NotificationInfo], newest first.
        s.route("POST", "Notification/List", c -> Reply.ok(notices(c, Records.member(c))));

        // {"notificationId"}: marks it read; replies with the first page of notifications.
        s.route("POST", "Notification/MarkRead", c -> {
            User me = Records.member(c);
            long id = c.longVal("notificationId");
            Notice hit = null;
            for (Notice x : me.notices) if (x.id == id) hit = x;
            if (hit == null) throw new ApiError("通知不存在");
            hit.read = true;
            return Reply.ok(notices(null, me));
        });

        // {"notificationType": "likemeType" | "followmeType" | "visitType" | "systemType"}: all of that kind read.
        s.route("POST", "Notification/MarkAllRead", c -> {
            User me = Records.member(c);
            switch (c.str("notificationType")) {
                case "likemeType": for (Records.Like l : store.likes) if (l.toUserId == me.id) l.read = true; break;
                case "followmeType": for (Records.Follow f : store.follows) if (f.toUserId == me.id) f.read = true; break;
                case "visitType": for (SocialApi.Visit v : store.visits) if (v.toUserId == me.id) v.read = true; break;
                case "systemType": for (Notice x : me.notices) x.read = true; break;
                default: throw new ApiError("参数错误：notificationType");
            }
            return Reply.ok(BackendServer.codeMessage("", "已全部标记为已读"));
        });

        // [NoticeItem {code, title, value: 1 on | 0 off}]; all on until changed.
        s.route("POST", "Message/NoticeSetting", c -> {
            User me = Records.member(c);
            JsonArray a = new JsonArray();
            for (String[] item : SETTINGS) {
                JsonObject o = new JsonObject();
                o.addProperty("code", item[0]);
                o.addProperty("title", item[1]);
                o.addProperty("value", me.noticeSettings.getOrDefault(item[0], 1));
                a.add(o);
            }
            return Reply.ok(a);
        });

        // {code: 0|1, ...}: the settings given are saved, all or none.
        s.route("POST", "Message/NoticeSetSave", c -> {
            User me = Records.member(c);
            List<String> codes = new ArrayList<>();
            for (String[] item : SETTINGS) codes.add(item[0]);
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (!codes.contains(e.getKey()) || !(v.equals("0") || v.equals("1"))) throw new ApiError("参数错误：" + e.getKey());
            }
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) me.noticeSettings.put(e.getKey(), e.getValue().getAsInt());
            return Reply.ok(null, "保存成功");
        });
    }

    /** Messages the user sent today (Asia/Shanghai). */
    static int chatsToday(User u) {
        String today = LocalDate.now(Records.ZONE).toString();
        if (!today.equals(u.chatDay)) {
            u.chatDay = today;
            u.chatsToday = 0;
        }
        return u.chatsToday;
    }

    /** Adds a system notification for the user. */
    static void notice(Store store, User u, String title, String content, String url) {
        Notice x = new Notice();
        x.id = store.nextRecordId++;
        x.time = System.currentTimeMillis();
        x.title = title;
        x.content = content;
        x.url = url == null ? "" : url;
        u.notices.add(x);
    }

    /** A page of the user's notifications as NotificationInfo (call null: the first page of 20). */
    private static JsonArray notices(BackendServer.Call c, User u) {
        List<Notice> list = new ArrayList<>(u.notices);
        Collections.reverse(list);
        list = c != null ? Records.page(c, list, 20) : list.subList(0, Math.min(20, list.size()));
        JsonArray a = new JsonArray();
        for (Notice x : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", x.id);
            o.addProperty("title", x.title);
            o.addProperty("content", x.content);
            o.addProperty("url", x.url);
            o.addProperty("isRead", x.read);
            o.addProperty("time", WalletApi.local(x.time).substring(0, 16));
            a.add(o);
        }
        return a;
    }
}
