// Stand-in for the app's backend server: what users post and do (plaza posts, comments, videos, photos, likes, follows, reports).
package stubs.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;

/**
 * The records kept in {@link Store} (posts, comments, videos, photos, likes, follows, reports, ads)
 * and the helpers the areas share: likes and follows, paging, times and the user's VIP level.
 */
final class Records {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** Like types, as LikeMeInfo.type: what was liked. */
    static final int LIKE_COVER = 1, LIKE_VIDEO = 2, LIKE_ACTIVITY = 3, LIKE_FOOTMARK = 4, LIKE_COMMENT = 5;

    /** shareTo of footprints and videos. */
    static final int SHARE_SELF = 1, SHARE_SQUARE = 2;

    private Records() {
    }

    /** An activity (type "1", a date invitation) or a footprint (type "2") on the plaza. */
    static final class Post {
        long id, userId, time;
        String type;                          // PostType: "1" activity, "2" footprint
        String imageUrls = "", location = "", saySomething = "";
        int shareTo = SHARE_SQUARE;           // footprints may be SHARE_SELF; activities are always on the square
        String topic = "", desiredObject = "", desiredObjectDisplay = "", dateTimeStr = "";
        final Map<Long, Long> registrations = new LinkedHashMap<>();   // activity sign-ups: user id -> time
        int floors;                           // comments made so far; numbers the next floor

        boolean isActivity() { return "1".equals(type); }
    }

    static final class Comment {
        long id, postId, userId, time;
        int floor;
        String content;
    }

    static final class Video {
        long id, userId, time;
        String videoId, videoUrl, coverUrl = "", location = "", saySomething = "";
        int shareTo = SHARE_SQUARE;
    }

    static final class Photo {
        long id, userId, time;
        String photoUrl;
    }

    /** One like given; targetId is the liked user (cover), video, post or comment. */
    static final class Like {
        long id, fromUserId, toUserId, targetId, time;
        int type;
        boolean read;                         // seen by toUserId
    }

    static final class Follow {
        long fromUserId, toUserId, time;
        boolean read;                         // seen by toUserId
    }

    static final class Report {
        long id, fromUserId, reportUserId, time;
        List<String> types = new ArrayList<>(), urls = new ArrayList<>();
        String description = "";
    }

    /** A plaza banner (Plaza/AdsList), in the Ads shape. */
    static final class Ad {
        String name, cover, url;
        int sort;
    }

    // ---------------------------------------------------------------- likes and follows

    static Like like(Store s, int type, long fromUserId, long targetId) {
        for (Like l : s.likes) if (l.type == type && l.fromUserId == fromUserId && l.targetId == targetId) return l;
        return null;
    }

    /** Likes or takes back the like; true if it is liked now. toUserId owns what is liked. */
    static boolean toggleLike(Store s, int type, User from, long toUserId, long targetId) {
        Like l = like(s, type, from.id, targetId);
        if (l != null) {
            s.likes.remove(l);
            return false;
        }
        l = new Like();
        l.id = s.nextRecordId++;
        l.type = type;
        l.fromUserId = from.id;
        l.toUserId = toUserId;
        l.targetId = targetId;
        l.time = System.currentTimeMillis();
        s.likes.add(l);
        return true;
    }

    static int likeCount(Store s, int type, long targetId) {
        int n = 0;
        for (Like l : s.likes) if (l.type == type && l.targetId == targetId) n++;
        return n;
    }

    static int liked(Store s, int type, User viewer, long targetId) {
        return viewer != null && like(s, type, viewer.id, targetId) != null ? 1 : 0;
    }

    /** Drops the likes of something deleted. */
    static void dropLikes(Store s, int type, long targetId) {
        s.likes.removeIf(l -> l.type == type && l.targetId == targetId);
    }

    static Follow follow(Store s, long fromUserId, long toUserId) {
        for (Follow f : s.follows) if (f.fromUserId == fromUserId && f.toUserId == toUserId) return f;
        return null;
    }

    static int following(Store s, User viewer, long userId) {
        return viewer != null && follow(s, viewer.id, userId) != null ? 1 : 0;
    }

    /** "8001" when the like or follow is on now, "8002" when it was taken back. */
    static JsonObject toggled(boolean on, String onMessage, String offMessage) {
        return BackendServer.codeMessage(on ? "8001" : "8002", on ? onMessage : offMessage);
    }

    /**
     * Fills the per-reply counts of the ZJUserInfo shape: cover likes, follows, all likes received,
     * and whether the viewer liked the cover and follows the user.
     */
    static void fillRelations(Store s, User u, User viewer) {
        u.coverLikeCount = likeCount(s, LIKE_COVER, u.id);
        u.isLike = liked(s, LIKE_COVER, viewer, u.id);
        u.isFollowing = following(s, viewer, u.id);
        long follows = 0, followers = 0, likes = 0;
        for (Follow f : s.follows) {
            if (f.fromUserId == u.id) follows++;
            if (f.toUserId == u.id) followers++;
        }
        for (Like l : s.likes) if (l.toUserId == u.id) likes++;
        u.followCount = follows;
        u.byFollowCount = followers;
        u.totalLikeCount = likes;
    }

    // ---------------------------------------------------------------- users

    /** The user's VIP level (0 none, 1 silver, 2 gold, 3 black). */
    static int vipLevel(User u) {
        return Math.max(u.vipLevel, u.vip.vipLevel);
    }

    static boolean female(User u) { return "Female".equals(u.sex); }

    /** A finished, enabled account that others may see. */
    static boolean listed(User u) {
        return u != null && u.complete() && u.disableNotice == null;
    }

    /** The signed-in user, who must have finished registration. */
    static User member(Call c) {
        User u = c.requireUser();
        if (!u.complete()) throw new ApiError("请先完成注册");
        return u;
    }

    /** Men need a VIP level to sign up or comment; women may always. */
    static void requireAuthority(User u) {
        if (!female(u) && vipLevel(u) <= 0) throw new ApiError("此功能只对会员开放");
    }

    /**
     * True if the 12-digit district code lies in the region of the filter code (a province, city
     * or district code, 6 or 12 digits); "", "0" or null is every region.
     */
    static boolean inRegion(long code, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        long f;
        try {
            f = Long.parseLong(filter.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("地区编码无效");
        }
        if (f <= 0) return true;
        while (f < 100000000000L) f *= 10;
        String prefix = String.valueOf(f).replaceAll("(00)+$", "");
        return String.valueOf(code).startsWith(prefix);
    }

    // ---------------------------------------------------------------- request values and paging

    /** A query parameter, else the body field of that name ("" if neither). */
    static String param(Call c, String name) {
        String q = c.query(name);
        return q != null ? q.trim() : c.str(name);
    }

    static long id(Call c, String name) {
        try {
            return Long.parseLong(param(c, name));
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + name);
        }
    }

    /** Items of page pageNum (or pageNumber, from 1) of pageSize (default given, at most 100). */
    static <T> List<T> page(Call c, List<T> all, int defaultSize) {
        int num = intParam(c, param(c, "pageNum").isEmpty() ? "pageNumber" : "pageNum", 1);
        int size = Math.min(intParam(c, "pageSize", defaultSize), 100);
        if (num < 1 || size < 1) throw new ApiError("分页参数错误");
        long from = (long) (num - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int intParam(Call c, String name, int fallback) {
        String v = param(c, name);
        try {
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + name);
        }
    }

    // ---------------------------------------------------------------- times

    /** UTC date-time as the app reads it ("yyyy-MM-dd'T'HH:mm:ss'Z'"). */
    static String utc(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Instant.ofEpochMilli(ms).atOffset(ZoneOffset.UTC));
    }

    /** Time for display: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm, or yyyy-MM-dd. */
    static String ago(long ms) {
        long now = System.currentTimeMillis(), s = Math.max(0, (now - ms) / 1000);
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE), n = LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZONE);
        if (s < 86400 && t.toLocalDate().equals(n.toLocalDate())) return s / 3600 + "小时前";
        if (t.toLocalDate().plusDays(1).equals(n.toLocalDate())) return "昨天 " + t.format(DateTimeFormatter.ofPattern("HH:mm"));
        if (t.getYear() == n.getYear()) return t.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}
