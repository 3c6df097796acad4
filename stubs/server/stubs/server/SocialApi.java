// Stand-in for the app's backend server: relations and account (liked me, followers, visitors, blacklist, contact accounts, password, cancellation, invitations).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Relation lists hold HomeUserInfo rows whose id is the other user's id (what the mark-read calls
 * send back), operateTime when it happened and isRead whether the listed user's action was seen.
 * Users on the viewer's blacklist are left out of the viewer's lists and counts.
 * Contact accounts (WeChat/QQ) of another user are shown to the viewer only if she made them
 * visible (paidVisible = 1) and the viewer has VIP level >= CONTACT_FREE_LEVEL or paid for them.
 * Invitations: a user who sets another's invite number becomes that user's direct fan; the direct
 * fans' own fans, at any depth, are the user's indirect fans.
 */
final class SocialApi implements BackendServer.Area {
    static final int CONTACT_FREE_LEVEL = 2, PASSWORD_MIN = 6, PASSWORD_MAX = 32, SAY_MAX = 100;

    /** The last visit of one user's profile by another (User/RecordVisit/Add). */
    static final class Visit {
        long fromUserId, toUserId, time;
        boolean read;                         // seen by toUserId
    }

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // {"id": user id, or "" for oneself, pageNum, pageSize} -> [LikeMeInfo] of likes the user got, newest first.
        s.route("POST", "User/My/Likelist", c -> {
            User me = Records.member(c);
            User u = subject(store, c, me);
            List<Records.Like> list = new ArrayList<>();
            for (Records.Like l : store.likes) if (l.toUserId == u.id && shown(store, me, l.fromUserId)) list.add(l);
            list.sort(Comparator.comparingLong((Records.Like l) -> -l.time).thenComparingLong(l -> -l.id));
            JsonArray a = new JsonArray();
            for (Records.Like l : Records.page(c, list, 20)) {
                JsonObject row = likeRow(store, l, me, c.gps());
                if (row != null) a.add(row);
            }
            return Reply.ok(a);
        });

        // {"id", pageNum, pageSize}: who follows the user, newest first.
        s.route("POST", "User/My/BeFollowed", c -> {
            User me = Records.member(c);
            User u = subject(store, c, me);
            List<Records.Follow> list = new ArrayList<>();
            for (Records.Follow f : store.follows) if (f.toUserId == u.id && shown(store, me, f.fromUserId)) list.add(f);
            list.sort(Comparator.comparingLong((Records.Follow f) -> -f.time));
            JsonArray a = new JsonArray();
            for (Records.Follow f : Records.page(c, list, 20)) a.add(row(store, f.fromUserId, me, c, f.time, f.read));
            return Reply.ok(a);
        });

        // {"id", pageNum, pageSize}: whom the user follows, newest first.
        s.route("POST", "User/My/Followed", c -> {
            User me = Records.member(c);
            User u = subject(store, c, me);
            List<Records.Follow> list = new ArrayList<>();
            for (Records.Follow f : store.follows) if (f.fromUserId == u.id && shown(store, me, f.toUserId)) list.add(f);
            list.sort(Comparator.comparingLong((Records.Follow f) -> -f.time));
            JsonArray a = new JsonArray();
            for (Records.Follow f : Records.page(c, list, 20)) a.add(row(store, f.toUserId, me, c, f.time, true));
            return Reply.ok(a);
        });

        // {pageNum, pageSize}: who looked at one's profile, latest visit first.
        s.route("POST", "User/My/Visited", c -> {
            User me = Records.member(c);
            List<Visit> list = new ArrayList<>();
            for (Visit v : store.visits) if (v.toUserId == me.id && shown(store, me, v.fromUserId)) list.add(v);
            list.sort(Comparator.comparingLong((Visit v) -> -v.time));
            JsonArray a = new JsonArray();
            for (Visit v : Records.page(c, list, 20)) a.add(row(store, v.fromUserId, me, c, v.time, v.read));
            return Reply.ok(a);
        });

        // {"visitUserId"}: one's visit of that profile (own profile: nothing recorded).
        s.route("POST", "User/RecordVisit/Add", c -> {
            User me = Records.member(c);
            User u = HomeApi.listedUser(store, c.str("visitUserId"));
            if (u == me) return Reply.ok(null);
            store.visits.removeIf(v -> v.fromUserId == me.id && v.toUserId == u.id);
            Visit v = new Visit();
            v.fromUserId = me.id;
            v.toUserId = u.id;
            v.time = System.currentTimeMillis();
            store.visits.add(v);
            return Reply.ok(null);
        });

        // {"id": like id, "type"}: one like of one's things seen.
        s.route("POST", "User/Likelist/MarkRead", c -> {
            User me = Records.member(c);
            long id = c.longVal("id");
            for (Records.Like l : store.likes) if (l.id == id && l.toUserId == me.id) { l.read = true; return Reply.ok(null); }
            throw new ApiError("该记录已不存在");
        });

        // {"id": the visitor's user id}
        s.route("POST", "User/RecordVisit/MarkRead", c -> {
            User me = Records.member(c);
            long id = c.longVal("id");
            for (Visit v : store.visits) if (v.fromUserId == id && v.toUserId == me.id) { v.read = true; return Reply.ok(null); }
            throw new ApiError("该记录已不存在");
        });

        // {"id": the follower's user id}
        s.route("POST", "User/Follow/MarkRead", c -> {
            User me = Records.member(c);
            Records.Follow f = Records.follow(store, c.longVal("id"), me.id);
            if (f == null) throw new ApiError("该记录已不存在");
            f.read = true;
            return Reply.ok(null);
        });

        // {"saySomething"}: the signature on one's profile ("" clears it).
        s.route("POST", "User/Set/SaySomething", c -> {
            User me = Records.member(c);
            String say = c.str("saySomething");
            if (say.length() > SAY_MAX) throw new ApiError("想说的话最多" + SAY_MAX + "字");
            me.saySomething = say;
            return Reply.ok(null, "保存成功");
        });

        // {"checkCustomerUserId"}: 9001 (VIP, but below gold) / 9002 (no VIP): pay or upgrade;
        // 9003 shown now for the first time, 9004 shown already. Hidden accounts are refused.
        s.route("POST", "User/SocialAccount/Check", c -> {
            User me = Records.member(c);
            User her = HomeApi.listedUser(store, c.str("checkCustomerUserId"));
            if (her == me) return Reply.ok(BackendServer.codeMessage("9004", ""));
            requireContacts(her);
            if (contactVisible(her, me)) {
                boolean first = me.revealed.add(her.id);
                return Reply.ok(BackendServer.codeMessage(first ? "9003" : "9004", first ? "已为你展示Ta的社交账号，请文明交友" : ""));
            }
            String price = WalletApi.money(Orders.CONTACT_PRICE_CENTS);
            return Reply.ok(Records.vipLevel(me) >= 1
                    ? BackendServer.codeMessage("9001", "升级为金卡会员可免费查看所有人的社交账号，也可以支付" + price + "元单独查看Ta的社交账号")
                    : BackendServer.codeMessage("9002", "开通金卡会员可免费查看所有人的社交账号，也可以支付" + price + "元单独查看Ta的社交账号"));
        });

        // {"checkCustomerUserId"} -> an order to see her accounts: WeChatPaymentOrderInfo / Alipay order string.
        s.route("POST", "User/SocialAccount/CheckWeixinPay",
                c -> Reply.ok(Orders.weChat(store, contactOrder(store, c, Orders.CHANNEL_WECHAT))));
        s.route("POST", "User/SocialAccount/CheckAliPay",
                c -> Reply.ok(Orders.aliPay(store, contactOrder(store, c, Orders.CHANNEL_ALIPAY))));

        // {"outTradeNo", "channel", "checkCustomerUserId"}: refused ("订单未支付") until the order is paid.
        s.route("POST", "User/SocialAccount/PayCallBack", c -> {
            Orders.Order o = Orders.mine(store, Records.member(c), c.str("outTradeNo"), Orders.CONTACT);
            return Reply.ok(Orders.paidReply(o), "支付成功");
        });

        // {"blackUserId"}: blocks the user or lifts the block; code 8001 blocked, 8002 not.
        s.route("POST", "User/Blacklist/AddOrCancel", c -> {
            User me = Records.member(c);
            User u = HomeApi.listedUser(store, c.str("blackUserId"));
            if (u == me) throw new ApiError("不能拉黑自己");
            boolean on = me.blocked.remove(u.id) == null;
            if (on) me.blocked.put(u.id, System.currentTimeMillis());
            return Reply.ok(Records.toggled(on, "已拉黑", "已取消拉黑"), on ? "已拉黑" : "已取消拉黑");
        });

        // {pageNum, pageSize}: one's blacklist, last blocked first.
        s.route("POST", "User/My/Blacklist", c -> {
            User me = Records.member(c);
            List<Map.Entry<Long, Long>> list = new ArrayList<>(me.blocked.entrySet());
            list.removeIf(e -> !Records.listed(store.users.get(e.getKey())));
            list.sort(Comparator.comparingLong((Map.Entry<Long, Long> e) -> -e.getValue()));
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, Long> e : Records.page(c, list, 20)) a.add(row(store, e.getKey(), me, c, e.getValue(), true));
            return Reply.ok(a);
        });

        // {"password"}: the password that User/Login type 2 checks from now on.
        s.route("POST", "User/SetPassword", c -> {
            User me = c.requireUser();
            String password = c.str("password");
            if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX)
                throw new ApiError("密码长度为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位");
            store.setPassword(me, password);
            return Reply.ok(null, "修改成功");
        });

        // Deletes the account with what the user posted and did; the phone may register again after Store.REREGISTER_MS.
        s.route("POST", "User/Cancellation", c -> {
            cancel(store, c.requireUser());
            return Reply.ok(null, "注销成功");
        });

        // {"inviteNumber"}: the invite number of the user who invited one (set once).
        s.route("POST", "User/Set/InviteNumber", c -> {
            User me = Records.member(c);
            String number = c.str("inviteNumber");
            if (number.isEmpty()) throw new ApiError("请输入邀请码");
            if (me.invitedBy != null) throw new ApiError("你已填写过邀请码");
            User inviter = null;
            for (User u : store.users.values()) if (number.equals(u.inviteNumber)) inviter = u;
            if (!Records.listed(inviter)) throw new ApiError("邀请码不存在");
            if (inviter == me) throw new ApiError("不能填写自己的邀请码");
            for (User up = inviter; up != null; up = up.invitedBy == null ? null : store.users.get(up.invitedBy))
                if (up.invitedBy != null && up.invitedBy == me.id) throw new ApiError("不能填写你邀请的好友的邀请码");
            me.invitedBy = inviter.id;
            me.invitedAt = System.currentTimeMillis();
            inviter.inviteCount = directFans(store, inviter).size();
            TaskApi.event(store, inviter, Records.female(me) ? TaskApi.INVITE_GIRL : TaskApi.INVITE_BOY, me);
            return Reply.ok(null, "邀请码填写成功");
        });

        // FansCountModel of the signed-in user.
        s.route("GET", "Invite/InviteFansCount", c -> {
            User me = Records.member(c);
            JsonObject d = new JsonObject();
            d.addProperty("id", me.id);
            d.addProperty("directlyCount", String.valueOf(directFans(store, me).size()));
            d.addProperty("notDirectlyCount", String.valueOf(indirectFans(store, me).size()));
            return Reply.ok(d);
        });

        // {"isVIP": 0 members | 1 others | else all, pageNumber (or pageNum), pageSize} -> [ZJFanUser]
        s.route("POST", "Invite/DirectlyFans", c -> {
            User me = Records.member(c);
            return Reply.ok(fanRows(store, c, directFans(store, me)));
        });

        // {"isVIP", "CustomerUserId": one of one's fans (their fans), or <= 0 (all indirect fans), paging}
        s.route("POST", "Invite/NotDirectlyFans", c -> {
            User me = Records.member(c);
            long under = c.longVal("CustomerUserId");
            List<User> fans = indirectFans(store, me);
            if (under > 0) {
                User top = store.users.get(under);
                if (top == null || !(fans.contains(top) || directFans(store, me).contains(top))) throw new ApiError("用户不存在");
                List<User> all = directFans(store, top);
                all.addAll(indirectFans(store, top));
                fans = all;
            }
            return Reply.ok(fanRows(store, c, fans));
        });
    }

    // ---------------------------------------------------------------- lists

    /** The user the list is about: body "id", or the signed-in user when it is "" or their id. */
    private static User subject(Store store, Call c, User me) {
        String id = c.str("id");
        return id.isEmpty() || id.equals(String.valueOf(me.id)) ? me : HomeApi.listedUser(store, id);
    }

    /** True if the user may appear in viewer's lists: listed and not on viewer's blacklist. */
    static boolean shown(Store store, User viewer, long userId) {
        return Records.listed(store.users.get(userId)) && !viewer.blocked.containsKey(userId);
    }

    private static JsonObject row(Store store, long userId, User viewer, Call c, long time, boolean read) {
        JsonObject o = HomeApi.homeUser(store, store.users.get(userId), viewer, c.gps());
        o.addProperty("isRead", read);
        o.addProperty("operateTime", Records.ago(time));
        return o;
    }

    /**
     * The like in the LikeMeInfo shape (every field present; the parts another kind of like has
     * are placeholders of the same shape with id 0), or null if what was liked is gone.
     */
    static JsonObject likeRow(Store store, Records.Like l, User viewer, double[] gps) {
        User from = store.users.get(l.fromUserId), owner = store.users.get(l.toUserId);
        JsonObject video = null, post = null, comment = null;
        if (l.type == Records.LIKE_VIDEO) {
            Records.Video v = store.videos.get(l.targetId);
            if (v == null) return null;
            video = VideoApi.view(store, v, viewer, gps);
        } else if (l.type == Records.LIKE_ACTIVITY || l.type == Records.LIKE_FOOTMARK) {
            Records.Post p = store.posts.get(l.targetId);
            if (p == null) return null;
            post = PlazaApi.view(store, p, viewer, gps);
        } else if (l.type == Records.LIKE_COMMENT) {
            Records.Comment m = store.comments.get(l.targetId);
            Records.Post p = m == null ? null : store.posts.get(m.postId);
            if (p == null) return null;
            comment = PlazaApi.comment(store, m, viewer);
            post = PlazaApi.view(store, p, viewer, gps);
        } else if (l.type != Records.LIKE_COVER) {
            return null;
        }
        if (video == null) {
            Records.Video v = new Records.Video();
            v.userId = owner.id;
            v.videoId = "";
            v.videoUrl = "";
            video = VideoApi.view(store, v, viewer, gps);
        }
        if (post == null) {
            Records.Post p = new Records.Post();
            p.userId = owner.id;
            p.type = PlazaApi.FOOTMARK;
            post = PlazaApi.view(store, p, viewer, gps);
        }
        if (comment == null) {
            Records.Comment m = new Records.Comment();
            m.userId = owner.id;
            m.content = "";
            comment = PlazaApi.comment(store, m, viewer);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("type", l.type);
        o.add("customerUserInfo", store.view(from, viewer, gps));
        o.add("commentUserInfo", comment);
        o.add("videoInfo", video);
        o.add("plazaInfo", post);
        o.addProperty("createTime", Records.ago(l.time));
        return o;
    }

    // ---------------------------------------------------------------- contact accounts

    /** True if viewer may see u's WeChat/QQ: u made them visible and viewer is gold VIP or paid. */
    static boolean contactVisible(User u, User viewer) {
        return viewer != null && u.paidVisible == 1
                && (Records.vipLevel(viewer) >= CONTACT_FREE_LEVEL || viewer.paidContacts.contains(u.id));
    }

    private static void requireContacts(User her) {
        if (her.paidVisible != 1) throw new ApiError("Ta未公开社交账号");
        if (her.weChatAccount.isEmpty() && her.qqAccount.isEmpty()) throw new ApiError("Ta还没有填写社交账号");
    }

    private static Orders.Order contactOrder(Store store, Call c, String channel) {
        User me = Records.member(c);
        User her = HomeApi.listedUser(store, c.str("checkCustomerUserId"));
        if (her == me) throw new ApiError("不能查看自己");
        requireContacts(her);
        if (contactVisible(her, me)) throw new ApiError("你已经可以查看Ta的社交账号");
        Orders.Order o = Orders.create(store, me, Orders.CONTACT, channel, Orders.CONTACT_PRICE_CENTS, "查看" + her.nickName + "的社交账号");
        o.targetUserId = her.id;
        return o;
    }

    // ---------------------------------------------------------------- fans

    /** Listed users who set u's invite number, last invited first. */
    static List<User> directFans(Store store, User u) {
        List<User> out = new ArrayList<>();
        for (User f : store.users.values()) if (f.invitedBy != null && f.invitedBy == u.id && Records.listed(f)) out.add(f);
        out.sort(Comparator.comparingLong((User f) -> -f.invitedAt));
        return out;
    }

    /** The fans of u's fans, at any depth, last invited first. */
    static List<User> indirectFans(Store store, User u) {
        List<User> out = new ArrayList<>(), level = directFans(store, u);
        while (!level.isEmpty()) {
            List<User> next = new ArrayList<>();
            for (User f : level) for (User g : directFans(store, f)) if (!out.contains(g) && g != u) next.add(g);
            out.addAll(next);
            level = next;
        }
        out.sort(Comparator.comparingLong((User f) -> -f.invitedAt));
        return out;
    }

    /** One page of fans as ZJFanUser rows, filtered by "isVIP" (0 members, 1 others, else all). */
    private static JsonArray fanRows(Store store, Call c, List<User> fans) {
        String vip = c.str("isVIP");
        List<User> list = new ArrayList<>();
        for (User f : fans) {
            VipApi.refresh(f);
            boolean member = Records.vipLevel(f) > 0;
            if (vip.equals("0") ? member : vip.equals("1") ? !member : true) list.add(f);
        }
        JsonArray a = new JsonArray();
        for (User f : Records.page(c, list, 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("CustomerUserId", f.id);
            o.addProperty("Sex", f.sex);
            o.addProperty("Cover", f.cover);
            o.addProperty("NickName", f.nickName);
            o.addProperty("DirectlyCount", String.valueOf(directFans(store, f).size()));
            o.addProperty("CreateTime", WalletApi.local(f.invitedAt));
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- cancellation

    /** Removes the user and everything they posted and did (likes, follows, visits, sign-ups, blocks). */
    static void cancel(Store store, User u) {
        for (Records.Post p : new ArrayList<>(store.posts.values())) {
            if (p.userId == u.id) PlazaApi.delete(store, p);
            else p.registrations.remove(u.id);
        }
        store.comments.values().removeIf(m -> {
            if (m.userId != u.id) return false;
            Records.dropLikes(store, Records.LIKE_COMMENT, m.id);
            return true;
        });
        store.videos.values().removeIf(v -> {
            if (v.userId != u.id) return false;
            Records.dropLikes(store, Records.LIKE_VIDEO, v.id);
            return true;
        });
        store.photos.values().removeIf(p -> p.userId == u.id);
        store.likes.removeIf(l -> l.fromUserId == u.id || l.toUserId == u.id);
        store.follows.removeIf(f -> f.fromUserId == u.id || f.toUserId == u.id);
        store.visits.removeIf(v -> v.fromUserId == u.id || v.toUserId == u.id);
        for (User o : store.users.values()) {
            o.blocked.remove(u.id);
            o.paidContacts.remove(u.id);
            o.revealed.remove(u.id);
        }
        store.forget(u);
        BackendServer.log("account " + u.id + " cancelled");
    }
}
