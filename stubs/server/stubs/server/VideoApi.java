// Stand-in for the app's backend server: short videos (Video/...: upload signature, publishing, lists, quota) and video certification.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Videos are uploaded by the app's TXUGCPublish to files/vod/<md5 of the video>/<name> with the
 * signature of Video/GetUploadSignature (valid SIGNATURE_MS), then published with Video/Publish.
 * shareTo 1 = only the owner sees the video, 2 = everyone.
 *
 * Daily viewing quota (Video/TimesWatched; num -1 = unlimited), and the code the app's dialog
 * routes on once it is used up: gold and black VIP (level 2, 3) unlimited; silver VIP (1)
 * SILVER_VIEWS, 1000 (upgrade); video certified CERTIFIED_VIEWS, 1001 (buy VIP); others
 * FREE_VIEWS, 1002 (certify or buy VIP), or 1003 while the certification is under review.
 *
 * Video certification (User/VideoValidation): videoValidation -1 none, 0 under review, 1 passed,
 * 2 refused; a review (BackendServer.reviewVideoValidation) decides; women who pass are tagged 女神.
 */
final class VideoApi implements BackendServer.Area {
    static final long SIGNATURE_MS = 2 * 3600_000L;
    static final int FREE_VIEWS = 5, CERTIFIED_VIEWS = 10, SILVER_VIEWS = 20, MAX_TEXT = 200;
    static final String MY_VIDEOS = "MY_PROFILE_VIDEO";

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        s.route("GET", "Video/GetUploadSignature", c -> Reply.ok(signature(store, Records.member(c))));

        // {"videoUrl", "videoId", "coverUrl", "location", "shareTo": 1|2, "saySomething"}
        s.route("POST", "Video/Publish", c -> {
            User me = Records.member(c);
            Records.Video v = new Records.Video();
            v.videoId = c.str("videoId");
            v.videoUrl = uploadedVideo(store, me, c.str("videoUrl"), v.videoId);
            v.coverUrl = c.str("coverUrl");
            if (!v.coverUrl.isEmpty() && !FilesApi.stored(store, v.coverUrl)) throw new ApiError("封面未上传成功，请重试");
            v.location = c.str("location");
            v.saySomething = c.str("saySomething");
            if (v.saySomething.length() > MAX_TEXT) throw new ApiError("内容最多" + MAX_TEXT + "字");
            v.shareTo = PlazaApi.shareTo(c, "shareTo");
            v.id = store.nextRecordId++;
            v.userId = me.id;
            v.time = System.currentTimeMillis();
            store.videos.put(v.id, v);
            return Reply.ok(null, "发布成功");
        });

        // {"userId": id, or "MY_PROFILE_VIDEO" / "" for oneself, pageNum, pageSize} -> [VideoInfoV2], newest first.
        s.route("POST", "Video/List", c -> {
            User me = Records.member(c);
            String id = c.str("userId");
            User u = id.isEmpty() || id.equals(MY_VIDEOS) ? me : HomeApi.listedUser(store, id);
            List<Records.Video> list = new ArrayList<>();
            for (Records.Video v : store.videos.values()) if (v.userId == u.id && visible(store, v, me)) list.add(v);
            list.sort(Comparator.comparingLong((Records.Video v) -> -v.time).thenComparingLong(v -> -v.id));
            return Reply.ok(views(store, Records.page(c, list, 12), me, c));
        });

        // {pageNum, pageSize}: others' videos on the square in an order shuffled anew for page 1.
        s.route("POST", "Video/ShufflePlay", c -> {
            User me = Records.member(c);
            if (Records.param(c, "pageNum").equals("1") || me.shuffle.length == 0) {
                List<Long> ids = new ArrayList<>();
                for (Records.Video v : store.videos.values()) if (v.userId != me.id && visible(store, v, me)) ids.add(v.id);
                Collections.shuffle(ids, store.random);
                me.shuffle = ids.stream().mapToLong(Long::longValue).toArray();
            }
            List<Records.Video> list = new ArrayList<>();
            for (long id : me.shuffle) {
                Records.Video v = store.videos.get(id);
                if (v != null && visible(store, v, me)) list.add(v);
            }
            return Reply.ok(views(store, Records.page(c, list, 100), me, c));
        });

        // {"limittype": "0" one more video watched, "-1" only asking} -> VideoConfig {num, code, message}
        s.route("POST", "Video/TimesWatched", c -> Reply.ok(quota(Records.member(c), "0".equals(c.str("limittype")))));

        // {"videoId": id of the video record}: code 8001 liked, 8002 not.
        s.route("POST", "Video/LikeOrCancel", c -> {
            User me = Records.member(c);
            Records.Video v = store.videos.get(c.longVal("videoId"));
            if (v == null || !visible(store, v, me)) throw new ApiError("视频不存在或已删除");
            boolean on = Records.toggleLike(store, Records.LIKE_VIDEO, me, v.userId, v.id);
            return Reply.ok(Records.toggled(on, "点赞成功", "已取消点赞"));
        });

        // {"id", "shareTo": 1|2}: one's own video.
        s.route("POST", "Video/ShareToSet", c -> {
            User me = Records.member(c);
            Records.Video v = own(store, me, c.longVal("id"));
            v.shareTo = PlazaApi.shareTo(c, "shareTo");
            return Reply.ok(null, "设置成功");
        });

        // {"Ids": [id, ...]}: one's own videos, all or none.
        s.route("POST", "Video/Delete", c -> {
            User me = Records.member(c);
            List<Records.Video> gone = new ArrayList<>();
            for (long id : ids(c, "Ids")) gone.add(own(store, me, id));
            for (Records.Video v : gone) {
                store.videos.remove(v.id);
                Records.dropLikes(store, Records.LIKE_VIDEO, v.id);
            }
            return Reply.ok(null, "删除成功");
        });

        // {"verificationCode": 4 digits read out in the video, "photoUrl", "videoUrl"} -> under review.
        s.route("POST", "User/VideoValidation", c -> {
            User me = Records.member(c);
            if (me.videoValidation == 0) throw new ApiError("视频认证审核中，请耐心等待");
            if (me.videoValidation == 1) throw new ApiError("你已通过视频认证");
            String code = c.str("verificationCode"), photo = c.str("photoUrl");
            if (!code.matches("\\d{4}")) throw new ApiError("验证码无效");
            if (!FilesApi.stored(store, photo)) throw new ApiError("照片未上传成功，请重试");
            String video = c.str("videoUrl");
            uploadedVideo(store, me, video, null);
            me.validationCode = code;
            me.validationPhotoUrl = photo;
            me.validationVideoUrl = video;
            me.videoValidation = 0;
            return Reply.ok(BackendServer.codeMessage("", "提交成功，请等待审核"), "提交成功，请等待审核");
        });
    }

    // ---------------------------------------------------------------- upload signature

    static String signature(Store store, User u) {
        String payload = u.id + ":" + (System.currentTimeMillis() + SIGNATURE_MS);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "." + store.userSig("vod-upload:" + payload);
    }

    /** The user a valid, unexpired upload signature was issued to, or null. */
    static User signer(Store store, String signature) {
        if (signature == null) return null;
        int dot = signature.indexOf('.');
        if (dot < 0) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(signature.substring(0, dot)), StandardCharsets.UTF_8);
            if (!MessageDigest.isEqual(store.userSig("vod-upload:" + payload).getBytes(StandardCharsets.UTF_8),
                    signature.substring(dot + 1).getBytes(StandardCharsets.UTF_8))) return null;
            String[] p = payload.split(":");
            if (Long.parseLong(p[1]) < System.currentTimeMillis()) return null;
            User u = store.users.get(Long.parseLong(p[0]));
            return Records.listed(u) ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Checks that url is a video this user uploaded with a signature, and (if videoId is given)
     * that videoId is the MD5 of its bytes, as TXUGCPublish names it; returns the url.
     */
    private static String uploadedVideo(Store store, User me, String url, String videoId) {
        String path = FilesApi.pathOf(store, url);
        if (path == null || !path.startsWith(FilesApi.VOD) || !Long.valueOf(me.id).equals(store.uploadedBy.get(path)))
            throw new ApiError("视频未上传成功，请重试");
        if (videoId != null && !videoId.equals(md5(store.files.get(path).bytes))) throw new ApiError("视频标识不符");
        return url;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- quota

    /** VideoConfig for the user today; watched counts one more video while any are left. */
    static JsonObject quota(User u, boolean watched) {
        int level = Records.vipLevel(u), allowed;
        String code, message;
        if (level >= 2) {
            allowed = -1;
            code = "";
            message = "";
        } else if (level == 1) {
            allowed = SILVER_VIEWS;
            code = "1000";
            message = "银卡会员每天可观看" + SILVER_VIEWS + "个视频，今日次数已用完";
        } else if (u.videoValidation == 1) {
            allowed = CERTIFIED_VIEWS;
            code = "1001";
            message = "今日观看次数已用完，开通会员可观看更多视频";
        } else if (u.videoValidation == 0) {
            allowed = FREE_VIEWS;
            code = "1003";
            message = "今日观看次数已用完，视频认证审核中，开通会员可观看更多视频";
        } else {
            allowed = FREE_VIEWS;
            code = "1002";
            message = "今日观看次数已用完，完成视频认证或开通会员可观看更多视频";
        }
        String today = LocalDate.now(Records.ZONE).toString();
        if (!today.equals(u.watchDay)) {
            u.watchDay = today;
            u.watchedToday = 0;
        }
        if (watched && (allowed < 0 || u.watchedToday < allowed)) u.watchedToday++;
        JsonObject o = new JsonObject();
        o.addProperty("num", allowed < 0 ? -1 : Math.max(0, allowed - u.watchedToday));
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- helpers and views

    static boolean visible(Store store, Records.Video v, User viewer) {
        if (viewer != null && v.userId == viewer.id) return true;
        return v.shareTo == Records.SHARE_SQUARE && Records.listed(store.users.get(v.userId));
    }

    private static Records.Video own(Store store, User me, long id) {
        Records.Video v = store.videos.get(id);
        if (v == null) throw new ApiError("视频不存在或已删除");
        if (v.userId != me.id) throw new ApiError("只能操作自己的视频");
        return v;
    }

    /** A JSON array of ids in the body. */
    static List<Long> ids(Call c, String key) {
        if (!c.has(key) || !c.body().get(key).isJsonArray()) throw new ApiError("参数错误：" + key);
        List<Long> out = new ArrayList<>();
        for (JsonElement e : c.body().getAsJsonArray(key)) {
            try {
                out.add(e.getAsLong());
            } catch (RuntimeException bad) {
                throw new ApiError("参数错误：" + key);
            }
        }
        if (out.isEmpty()) throw new ApiError("请选择要删除的内容");
        return out;
    }

    private static JsonArray views(Store store, List<Records.Video> videos, User viewer, Call c) {
        JsonArray a = new JsonArray();
        for (Records.Video v : videos) a.add(view(store, v, viewer, c.gps()));
        return a;
    }

    /** The video in the VideoInfoV2 shape, seen by viewer. */
    static JsonObject view(Store store, Records.Video v, User viewer, double[] viewerGps) {
        User u = store.users.get(v.userId);
        store.view(u, viewer, viewerGps);   // fills distance and follow state
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("customerUserId", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("customerUserCover", u.cover);
        o.addProperty("videoId", v.videoId);
        o.addProperty("videoUrl", v.videoUrl);
        o.addProperty("coverUrl", v.coverUrl);
        o.addProperty("location", v.location);
        o.addProperty("saySomething", v.saySomething);
        o.addProperty("echoLocation", !v.location.isEmpty() ? v.location : u.distance.isEmpty() ? u.administrativeDivisionName : u.distance);
        o.addProperty("likeCount", Records.likeCount(store, Records.LIKE_VIDEO, v.id));
        o.addProperty("isLiked", Records.liked(store, Records.LIKE_VIDEO, viewer, v.id));
        o.addProperty("shareTo", v.shareTo);
        o.addProperty("sex", u.sex);
        o.addProperty("isFollowing", u.isFollowing);
        return o;
    }
}
