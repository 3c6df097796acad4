// Stand-in for the app's backend server: Home/... (district of the location, user lists, leaderboards, poster), cover likes and follows.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Home lists show finished accounts of the other sex, filtered by region (Records.inRegion).
 * Tabs (type): 1 推荐 (recently active first), 2 新人 (registered in the last NEW_DAYS days,
 * newest first), 3 认证 (video certified), 4 视频 (with a video on the square).
 * Leaderboards rank by cover likes (ZJUserInfo.coverLikeCount, what the boards show): the charm
 * board women, the strength board men; only users with at least one like are ranked.
 */
final class HomeApi implements BackendServer.Area {
    static final int NEW_DAYS = 7, BOARD_MAX = 50, TOP = 6;

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // ?userId=<id or 0>&location=<lat>,<lng> (the gps header value) -> District.
        s.route("GET", "Home/GetDistrictByLocation", c -> {
            double[] at = BackendServer.parseLatLng(c.query("location"));
            if (at == null) throw new ApiError("定位信息无效");
            User u = c.user();
            if (u != null) u.lastGps = at;
            Districts.City city = Districts.nearest(at);
            if (city == null) throw new ApiError("当前位置暂未开通服务");
            JsonObject d = new JsonObject();
            d.addProperty("districtName", city.name);
            d.addProperty("districtCode", city.code);
            return Reply.ok(d);
        });

        // ?type=1..4&administrativeDivisionCode=&pageNum=&pageSize= -> [HomeUserInfo]
        s.route("GET", "Home/UserList", c -> {
            User me = Records.member(c);
            String type = Records.param(c, "type");
            long newSince = System.currentTimeMillis() - NEW_DAYS * 86_400_000L;
            List<User> list = new ArrayList<>();
            for (User u : candidates(store, me, Records.param(c, "administrativeDivisionCode"))) {
                boolean keep;
                switch (type) {
                    case "1": keep = true; break;
                    case "2": keep = u.registeredAt >= newSince; break;
                    case "3": keep = u.videoValidation == 1; break;
                    case "4": keep = hasSquareVideo(store, u); break;
                    default: throw new ApiError("参数错误：type");
                }
                if (keep) list.add(u);
            }
            list.sort(type.equals("1") ? Comparator.comparingLong((User u) -> -Math.max(u.lastWakeUp, u.registeredAt))
                    : Comparator.comparingLong((User u) -> -u.registeredAt));
            JsonArray a = new JsonArray();
            for (User u : Records.page(c, list, 50)) a.add(homeUser(store, u, me, c.gps()));
            return Reply.ok(a);
        });

        // The viewer's top six of the other sex in the region, with rankNum 1..6.
        s.route("GET", "Home/LeaderboardsTop6", c -> {
            User me = Records.member(c);
            List<User> board = board(store, me, Records.param(c, "administrativeDivisionCode"), !Records.female(me));
            JsonArray a = new JsonArray();
            for (int i = 0; i < Math.min(TOP, board.size()); i++) {
                JsonObject o = homeUser(store, board.get(i), me, c.gps());
                o.addProperty("rankNum", i + 1);
                a.add(o);
            }
            return Reply.ok(a);
        });

        // LeaderBoardsData: charmList (women) and strengthList (men) of the region, as ZJUserInfo.
        s.route("GET", "Home/LeaderboardsTotal", c -> {
            User me = Records.member(c);
            String region = Records.param(c, "administrativeDivisionCode");
            JsonObject d = new JsonObject();
            d.add("charmList", views(store, board(store, me, region, true), me, c));
            d.add("strengthList", views(store, board(store, me, region, false), me, c));
            return Reply.ok(d);
        });

        // The daily poster (PosterBean: popup image, url to open); no data when none is set.
        s.route("GET", "Home/Popup", c -> {
            Records.member(c);
            if (store.posterImageUrl == null) return Reply.ok(null);
            JsonObject d = new JsonObject();
            d.addProperty("popup", store.posterImageUrl);
            d.addProperty("url", store.posterTargetUrl == null ? "" : store.posterTargetUrl);
            d.addProperty("type", 1);
            d.addProperty("custom", "");
            return Reply.ok(d);
        });

        // {"customerUserId"}: likes the user's cover or takes the like back; code 8001 liked, 8002 not.
        s.route("POST", "User/Cover/LikeOrCancel", c -> {
            User me = Records.member(c);
            User u = listedUser(store, c.str("customerUserId"));
            if (u == me) throw new ApiError("不能给自己点赞");
            boolean on = Records.toggleLike(store, Records.LIKE_COVER, me, u.id, u.id);
            return Reply.ok(Records.toggled(on, "点赞成功", "已取消点赞"));
        });

        // {"followUserId"}: follows the user or stops following; code 8001 following, 8002 not.
        s.route("POST", "User/Follow/AddOrCancel", c -> {
            User me = Records.member(c);
            User u = listedUser(store, c.str("followUserId"));
            if (u == me) throw new ApiError("不能关注自己");
            Records.Follow f = Records.follow(store, me.id, u.id);
            if (f != null) {
                store.follows.remove(f);
                return Reply.ok(Records.toggled(false, "", "已取消关注"), "已取消关注");
            }
            f = new Records.Follow();
            f.fromUserId = me.id;
            f.toUserId = u.id;
            f.time = System.currentTimeMillis();
            store.follows.add(f);
            return Reply.ok(Records.toggled(true, "关注成功", ""), "关注成功");
        });
    }

    /** A listed user by id text, or ApiError. */
    static User listedUser(Store store, String id) {
        try {
            User u = store.users.get(Long.parseLong(id));
            if (Records.listed(u)) return u;
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new ApiError("用户不存在");
    }

    /** Listed users of the other sex than me in the region, me left out. */
    private static List<User> candidates(Store store, User me, String region) {
        List<User> out = new ArrayList<>();
        for (User u : store.users.values())
            if (u != me && Records.listed(u) && !u.sex.equals(me.sex) && Records.inRegion(u.administrativeDivisionCode, region)) out.add(u);
        return out;
    }

    /** Listed women (or men) of the region with cover likes, most liked first, at most BOARD_MAX. */
    private static List<User> board(Store store, User me, String region, boolean women) {
        List<User> out = new ArrayList<>();
        for (User u : store.users.values())
            if (Records.listed(u) && Records.female(u) == women && Records.inRegion(u.administrativeDivisionCode, region)
                    && Records.likeCount(store, Records.LIKE_COVER, u.id) > 0) out.add(u);
        out.sort(Comparator.comparingInt((User u) -> -Records.likeCount(store, Records.LIKE_COVER, u.id)).thenComparingLong(u -> u.id));
        return out.subList(0, Math.min(BOARD_MAX, out.size()));
    }

    private static JsonArray views(Store store, List<User> users, User viewer, Call c) {
        JsonArray a = new JsonArray();
        for (User u : users) a.add(store.view(u, viewer, c.gps()));
        return a;
    }

    static boolean hasSquareVideo(Store store, User u) {
        for (Records.Video v : store.videos.values()) if (v.userId == u.id && v.shareTo == Records.SHARE_SQUARE) return true;
        return false;
    }

    /**
     * The user in the HomeUserInfo shape, seen by viewer (every field present: the app's data class
     * has no defaults for most). isRead and operateTime are for lists of relations; "" and false here.
     */
    static JsonObject homeUser(Store store, User u, User viewer, double[] viewerGps) {
        store.view(u, viewer, viewerGps);   // fills the per-reply fields (age, distance, counts, likes)
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("customerUserId", u.id);
        o.addProperty("age", u.age);
        o.addProperty("birthday", u.birthday);
        o.addProperty("sex", u.sex);
        o.addProperty("constellation", constellation(u.birthday));
        o.addProperty("cover", u.cover);
        o.addProperty("coverLikeCount", u.coverLikeCount);
        o.addProperty("administrativeDivisionName", u.administrativeDivisionName);
        o.addProperty("inviteCount", u.inviteCount);
        o.addProperty("isFollowing", u.isFollowing);
        o.addProperty("isLike", u.isLike);
        o.addProperty("job", u.job);
        o.addProperty("nickName", u.nickName);
        o.addProperty("rankNum", 0);
        o.addProperty("videoValidation", u.videoValidation);
        o.addProperty("videoValidationTag", u.videoValidationTag);
        o.addProperty("echoLocation", u.distance.isEmpty() ? u.administrativeDivisionName : u.distance);
        o.addProperty("vipLevel", Records.vipLevel(u));
        o.addProperty("height", u.appearance.height > 0 ? String.valueOf(u.appearance.height) : "");
        o.addProperty("weight", u.appearance.weight > 0 ? String.valueOf(u.appearance.weight) : "");
        o.addProperty("isRead", false);
        o.addProperty("operateTime", "");
        return o;
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};   // day each month's second sign starts

    /** Star sign of a yyyy-MM-dd birthday, or "". */
    static String constellation(String birthday) {
        try {
            LocalDate d = LocalDate.parse(birthday);
            int m = d.getMonthValue();
            return SIGNS[d.getDayOfMonth() < SIGN_START[m - 1] ? m - 1 : m];
        } catch (DateTimeParseException e) {
            return "";
        }
    }
}
