// Stand-in for the app's backend server: the task centre (Task/...): novice, daily and promotion tasks and the purification rate they award.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Task ids as the app's TaskType. Progress is read from what the user did: daily tasks count
 * today's (Asia/Shanghai) sign-in, video likes, chat messages (MessageApi), follows, videos watched
 * (VideoApi) and shares (Task/AddTaskCompletionRecord, the only tasks the app reports itself);
 * novice tasks ask for a photo, a video, a plaza post and a passed video certification; promotion
 * tasks (no limit, count -1) count one event per fan who registered with the user's invite number,
 * paid an order, or (women) passed video certification. A finished task (isCompleted 1) is claimed
 * once (3): daily ones each day, novice ones once, promotion ones once per event. Claims add to the
 * purification rate (in hundredths of a percent); those of novice and daily tasks (the regular rate)
 * count until the week ends (Monday 00:00), those of promotion tasks stay.
 */
final class TaskApi implements BackendServer.Area {
    static final int NOVICE = 1, DAILY = 2, PROMOTION = 3;
    static final int SIGN_IN = 1, VIDEO_LIKE = 2, CHAT = 3, FOLLOW = 4, POST_PHOTO = 5, POST_VIDEO = 6, POST_ACTIVITY = 7,
            VIDEO_VALIDATION = 8, WATCH_VIDEO = 9, SHARE = 10, INVITE_BOY = 11, INVITE_GIRL = 12, INVITE_RECHARGE = 13,
            INVITE_VALIDATION = 14;

    static final class Def {
        final int id, group, count, rate;
        final String name, description;

        Def(int id, int group, int count, int rate, String name, String description) {
            this.id = id; this.group = group; this.count = count; this.rate = rate; this.name = name; this.description = description;
        }
    }

    static final List<Def> DEFS = List.of(
            new Def(POST_PHOTO, NOVICE, 1, 50, "发1条图片", "在相册上传1张照片"),
            new Def(POST_VIDEO, NOVICE, 1, 50, "发1条视频", "发布1条小视频"),
            new Def(POST_ACTIVITY, NOVICE, 1, 50, "发1个动态", "在广场发布1个活动或足迹"),
            new Def(VIDEO_VALIDATION, NOVICE, 1, 100, "认证视频", "通过视频认证"),
            new Def(SIGN_IN, DAILY, 1, 10, "签到", "每天签到1次"),
            new Def(VIDEO_LIKE, DAILY, 3, 10, "视频点赞", "给喜欢的小视频点赞"),
            new Def(CHAT, DAILY, 3, 20, "聊天", "给感兴趣的人发消息"),
            new Def(FOLLOW, DAILY, 3, 10, "关注用户", "关注感兴趣的人"),
            new Def(WATCH_VIDEO, DAILY, 5, 10, "看小视频", "观看小视频"),
            new Def(SHARE, DAILY, 1, 20, "分享", "分享给微信或QQ好友"),
            new Def(INVITE_BOY, PROMOTION, -1, 100, "邀请男用户注册", "男性好友填写你的邀请码"),
            new Def(INVITE_GIRL, PROMOTION, -1, 100, "邀请女用户注册", "女性好友填写你的邀请码"),
            new Def(INVITE_RECHARGE, PROMOTION, -1, 200, "邀请用户充值", "你邀请的好友完成一笔付费"),
            new Def(INVITE_VALIDATION, PROMOTION, -1, 100, "邀请女用户认证", "你邀请的女性好友通过视频认证"));

    /** A claimed award: rate in hundredths of a percent; lasting = a promotion task's (kept after the week). */
    static final class Award {
        long id, time;
        int taskId, rate;
        String name;
        boolean lasting;
    }

    /** One thing a promotion task counts, with the fan it was about. */
    static final class Event {
        long id, time, userId;
        int taskId;
        String cover, sex, nickName;
    }

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // MyTaskCenter: rate gained today and the current purification rate.
        s.route("GET", "Task/MyTaskCenter", c -> {
            User me = Records.member(c);
            int today = 0;
            for (Award a : me.awards) if (a.time >= dayStart()) today += a.rate;
            JsonObject d = new JsonObject();
            d.addProperty("todayRateUpward", percent(today) + "%");
            d.addProperty("currentRateUpward", percent(rate(me)) + "%");
            return Reply.ok(d);
        });

        s.route("POST", "Task/MyNoviceTasks", c -> Reply.ok(tasks(store, c, NOVICE)));
        s.route("POST", "Task/MyDailyTasks", c -> Reply.ok(tasks(store, c, DAILY)));
        s.route("POST", "Task/MyPromotionTasks", c -> Reply.ok(tasks(store, c, PROMOTION)));

        // {pageNum, pageSize} -> [CompletionPromotionTask]: the promotion events, newest first.
        s.route("POST", "Task/MyCompletionPromotionTasks", c -> {
            User me = Records.member(c);
            sync(store, me);
            List<Event> list = new ArrayList<>(me.events);
            Collections.reverse(list);
            JsonArray a = new JsonArray();
            for (Event e : Records.page(c, list, 20)) {
                Def d = def(e.taskId);
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("taskId", e.taskId);
                o.addProperty("name", d.name);
                o.addProperty("description", d.description);
                o.addProperty("rate", percent(d.rate));
                o.addProperty("inviteDateTime", Records.utc(e.time));
                o.addProperty("associatedUserCover", e.cover);
                o.addProperty("associatedUserSex", e.sex);
                o.addProperty("associatedUserNickName", e.nickName);
                a.add(o);
            }
            return Reply.ok(a);
        });

        // StatusResp: 1 signed in today, 0 not.
        s.route("GET", "Task/IsDailyCheckIn", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", count(Records.member(c).checkIns, dayStart()) > 0 ? 1 : 0);
            return Reply.ok(d);
        });

        // {"taskId"}: 1 signs in (once a day), 10 a share; the server records the other tasks itself.
        s.route("POST", "Task/AddTaskCompletionRecord", c -> {
            User me = Records.member(c);
            int id = (int) c.longVal("taskId");
            if (id == SIGN_IN) {
                if (count(me.checkIns, dayStart()) > 0) throw new ApiError("今天已经签到过了");
                me.checkIns.add(System.currentTimeMillis());
                return Reply.ok(BackendServer.codeMessage("", "签到成功！"), "签到成功！");
            }
            if (id == SHARE) {
                me.shares.add(System.currentTimeMillis());
                return Reply.ok(BackendServer.codeMessage("", "分享成功"), "分享成功");
            }
            def(id);
            throw new ApiError("该任务完成后会自动记录");
        });

        // {"taskId", "taskType": 2 daily, 1 novice or promotion}: claims a finished task's award.
        s.route("POST", "Task/GetTaskAward", c -> {
            User me = Records.member(c);
            Def d = def((int) c.longVal("taskId"));
            if ((d.group == DAILY) != c.str("taskType").equals("2")) throw new ApiError("参数错误：taskType");
            sync(store, me);
            int state = state(d, progress(store, me, d), claimed(me, d));
            if (state == 0) throw new ApiError("任务还未完成");
            if (state == 3) throw new ApiError("奖励已领取");
            Award a = new Award();
            a.id = store.nextRecordId++;
            a.time = System.currentTimeMillis();
            a.taskId = d.id;
            a.rate = d.rate;
            a.name = d.name;
            a.lasting = d.group == PROMOTION;
            me.awards.add(a);
            String text = "获得" + percent(d.rate) + "%提纯率";
            return Reply.ok(BackendServer.codeMessage("", text), text);
        });
    }

    static Def def(int id) {
        for (Def d : DEFS) if (d.id == id) return d;
        throw new ApiError("任务不存在");
    }

    /** The group's tasks of the signed-in user as Task, one page. */
    private static JsonArray tasks(Store store, Call c, int group) {
        User me = Records.member(c);
        sync(store, me);
        List<Def> defs = new ArrayList<>();
        for (Def d : DEFS) if (d.group == group) defs.add(d);
        JsonArray a = new JsonArray();
        for (Def d : Records.page(c, defs, 20)) {
            int done = progress(store, me, d);
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("name", d.name);
            o.addProperty("description", d.description);
            o.addProperty("rate", percent(d.rate));
            o.addProperty("completionCount", d.count < 0 ? done : Math.min(done, d.count));
            o.addProperty("count", d.count);
            o.addProperty("isCompleted", state(d, done, claimed(me, d)));
            a.add(o);
        }
        return a;
    }

    /** 0 to do, 1 finished (award to claim), 3 claimed. */
    private static int state(Def d, int done, int claimed) {
        if (d.count < 0) return done > claimed ? 1 : 0;
        return done < d.count ? 0 : claimed > 0 ? 3 : 1;
    }

    private static int progress(Store store, User u, Def d) {
        long today = dayStart();
        int n = 0;
        switch (d.id) {
            case SIGN_IN: return count(u.checkIns, today);
            case SHARE: return count(u.shares, today);
            case CHAT: return MessageApi.chatsToday(u);
            case WATCH_VIDEO: return LocalDate.now(Records.ZONE).toString().equals(u.watchDay) ? u.watchedToday : 0;
            case VIDEO_LIKE:
                for (Records.Like l : store.likes) if (l.type == Records.LIKE_VIDEO && l.fromUserId == u.id && l.time >= today) n++;
                return n;
            case FOLLOW:
                for (Records.Follow f : store.follows) if (f.fromUserId == u.id && f.time >= today) n++;
                return n;
            case POST_PHOTO:
                for (Records.Photo p : store.photos.values()) if (p.userId == u.id) return 1;
                return 0;
            case POST_VIDEO:
                for (Records.Video v : store.videos.values()) if (v.userId == u.id) return 1;
                return 0;
            case POST_ACTIVITY:
                for (Records.Post p : store.posts.values()) if (p.userId == u.id) return 1;
                return 0;
            case VIDEO_VALIDATION: return u.videoValidation == 1 ? 1 : 0;
            default:
                for (Event e : u.events) if (e.taskId == d.id) n++;
                return n;
        }
    }

    /** Awards of the task claimed: today for daily tasks, ever for the others. */
    private static int claimed(User u, Def d) {
        int n = 0;
        for (Award a : u.awards) if (a.taskId == d.id && (d.group != DAILY || a.time >= dayStart())) n++;
        return n;
    }

    /** Records a promotion event for u about the fan. */
    static void event(Store store, User u, int taskId, User fan) {
        Event e = new Event();
        e.id = store.nextRecordId++;
        e.time = System.currentTimeMillis();
        e.taskId = taskId;
        e.userId = fan.id;
        e.cover = fan.cover;
        e.sex = fan.sex;
        e.nickName = fan.nickName;
        u.events.add(e);
    }

    /** Adds the events of direct fans (women) who passed video certification since last looked. */
    private static void sync(Store store, User u) {
        for (User f : SocialApi.directFans(store, u)) {
            if (!Records.female(f) || f.videoValidation != 1) continue;
            boolean known = false;
            for (Event e : u.events) known |= e.taskId == INVITE_VALIDATION && e.userId == f.id;
            if (!known) event(store, u, INVITE_VALIDATION, f);
        }
    }

    /** The user's purification rate now, in hundredths of a percent. */
    static int rate(User u) {
        long week = WalletApi.weekStart();
        int n = 0;
        for (Award a : u.awards) if (a.lasting || a.time >= week) n += a.rate;
        return n;
    }

    /** Hundredths of a percent as the percent number the app shows: 10 -> "0.1", 0 -> "0.0". */
    static String percent(int hundredths) {
        BigDecimal p = BigDecimal.valueOf(hundredths, 2).stripTrailingZeros();
        return (p.scale() < 1 ? p.setScale(1) : p).toPlainString();
    }

    private static long dayStart() {
        return LocalDate.now(Records.ZONE).atStartOfDay(Records.ZONE).toInstant().toEpochMilli();
    }

    private static int count(List<Long> times, long since) {
        int n = 0;
        for (long t : times) if (t >= since) n++;
        return n;
    }
}
