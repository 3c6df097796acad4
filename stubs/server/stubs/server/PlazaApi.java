// Stand-in for the app's backend server: the plaza (Plaza/..., Activity/..., Footmark/..., a user's posts and their deletion).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Posts are activities (date invitations, type "1") and footprints (type "2"); a footprint with
 * shareTo 1 is seen by its publisher only. Plaza/List tabs (type): 1 最新, 2 新人 (publisher
 * registered in the last HomeApi.NEW_DAYS days), 3 认证 (publisher video certified), 4 视频
 * (publisher has a video on the square), 5 女神 (publisher tagged 女神); newest first.
 * Publishing needs what Plaza/PublishCheck tells: men a VIP level (else 3003), women video
 * certification (else 3001); 3000 = may publish. Signing up and commenting need a VIP level for men.
 */
final class PlazaApi implements BackendServer.Area {
    static final String ACTIVITY = "1", FOOTMARK = "2";
    /** ActivityType "1".."8". */
    static final String[] TOPICS = {"约跑健身", "社交聚会", "共进美食", "玩游戏", "旅行", "逛街购物", "看电影", "唱歌"};
    static final int MAX_IMAGES = 9, MAX_TEXT = 500, MAX_COMMENT = 200, PILE = 10;

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        s.route("GET", "Plaza/AdsList", c -> {
            Records.member(c);
            List<Records.Ad> ads = new ArrayList<>(store.ads);
            ads.sort(Comparator.comparingInt(a -> a.sort));
            return Reply.ok(Records.page(c, ads, 10));
        });

        // ?type=1..5&administrativeDivisionCode=&pageNum=&pageSize= -> [PostData]
        s.route("GET", "Plaza/List", c -> {
            User me = Records.member(c);
            String type = Records.param(c, "type"), region = Records.param(c, "administrativeDivisionCode");
            long newSince = System.currentTimeMillis() - HomeApi.NEW_DAYS * 86_400_000L;
            List<Records.Post> list = new ArrayList<>();
            for (Records.Post p : newestFirst(store)) {
                User pub = store.users.get(p.userId);
                if (p.shareTo != Records.SHARE_SQUARE || !Records.listed(pub) || !Records.inRegion(pub.administrativeDivisionCode, region)) continue;
                boolean keep;
                switch (type) {
                    case "1": keep = true; break;
                    case "2": keep = pub.registeredAt >= newSince; break;
                    case "3": keep = pub.videoValidation == 1; break;
                    case "4": keep = HomeApi.hasSquareVideo(store, pub); break;
                    case "5": keep = "女神".equals(pub.videoValidationTag); break;
                    default: throw new ApiError("参数错误：type");
                }
                if (keep) list.add(p);
            }
            return Reply.ok(views(store, Records.page(c, list, 50), me, c));
        });

        s.route("GET", "Plaza/PublishCheck", c -> Reply.ok(publishCheck(Records.member(c))));

        // {"customerUserId": id, or "" for oneself, pageNum, pageSize} -> [PostData]
        s.route("POST", "User/MyPlazaList", c -> {
            User me = Records.member(c);
            String id = c.str("customerUserId");
            User u = id.isEmpty() ? me : HomeApi.listedUser(store, id);
            List<Records.Post> list = new ArrayList<>();
            for (Records.Post p : newestFirst(store)) if (p.userId == u.id && visible(store, p, me)) list.add(p);
            return Reply.ok(views(store, Records.page(c, list, 12), me, c));
        });

        // {"activityId", pageNumber, pageSize} -> [ActivityRegistration], in order of sign-up.
        s.route("POST", "Plaza/Registration/List", c -> {
            User me = Records.member(c);
            Records.Post p = post(store, c, "activityId", ACTIVITY, me);
            List<JsonObject> list = new ArrayList<>();
            int floor = 0;
            for (Map.Entry<Long, Long> e : p.registrations.entrySet()) {
                floor++;
                User u = store.users.get(e.getKey());
                if (!Records.listed(u)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("floorNumber", String.valueOf(floor));
                o.addProperty("cover", u.cover);
                o.addProperty("nickName", u.nickName);
                o.addProperty("videoValidation", u.videoValidation);
                o.addProperty("videoValidationTag", u.videoValidationTag);
                o.addProperty("vipLevel", Records.vipLevel(u));
                o.addProperty("registrationDateTime", Records.utc(e.getValue()));
                list.add(o);
            }
            return Reply.ok(Records.page(c, list, 20));
        });

        // {"plazaType": 1 activity | 2 footprint, "activityId" | "footmarkId", pageNumber, pageSize} -> [ZoneComment]
        s.route("POST", "Plaza/Comment/List", c -> {
            User me = Records.member(c);
            String plazaType = c.str("plazaType");
            if (!plazaType.equals(ACTIVITY) && !plazaType.equals(FOOTMARK)) throw new ApiError("参数错误：plazaType");
            Records.Post p = post(store, c, plazaType.equals(ACTIVITY) ? "activityId" : "footmarkId", plazaType, me);
            List<JsonObject> list = new ArrayList<>();
            for (Records.Comment m : store.comments.values())
                if (m.postId == p.id && Records.listed(store.users.get(m.userId))) list.add(comment(store, m, me));
            return Reply.ok(Records.page(c, list, 20));
        });

        // {"topic": "1".."8", "location", "dateTimeStr": "yyyy-MM-dd <时段>", "desiredObject": "1,3", "imageUrls": "a|b"}
        s.route("POST", "Activity/Publish", c -> {
            User me = mayPublish(c);
            Records.Post p = newPost(store, me, ACTIVITY, c);
            int topic = (int) c.longVal("topic");
            if (topic < 1 || topic > TOPICS.length) throw new ApiError("请选择活动主题");
            String location = c.str("location"), date = c.str("dateTimeStr"), desired = c.str("desiredObject");
            if (location.isEmpty()) throw new ApiError("请选择活动地点");
            if (desired.isEmpty()) throw new ApiError("请选择期望对象");
            try {
                if (LocalDate.parse(date.split(" ")[0]).isBefore(LocalDate.now(Records.ZONE))) throw new ApiError("活动日期不能早于今天");
            } catch (DateTimeParseException e) {
                throw new ApiError("请选择活动日期");
            }
            if (!date.contains(" ") || date.substring(date.indexOf(' ') + 1).trim().isEmpty()) throw new ApiError("请选择活动时段");
            p.topic = String.valueOf(topic);
            p.location = location;
            p.dateTimeStr = date;
            p.desiredObjectDisplay = Options.describeAll("DesiredObjectTypes", desired, "期望对象");
            p.desiredObject = desired;
            store.posts.put(p.id, p);
            return Reply.ok(null, "发布成功");
        });

        // {"location", "shareTo": 1 self | 2 square, "saySomething", "imageUrls": "a|b"}
        s.route("POST", "Footmark/Publish", c -> {
            User me = mayPublish(c);
            Records.Post p = newPost(store, me, FOOTMARK, c);
            if (p.saySomething.isEmpty()) throw new ApiError("请输入想说的话");
            p.shareTo = shareTo(c, "shareTo");
            p.location = c.str("location");
            store.posts.put(p.id, p);
            return Reply.ok(null, "发布成功");
        });

        s.route("POST", "Activity/LikeOrCancel", c -> likePost(store, c, "activityId", ACTIVITY, Records.LIKE_ACTIVITY));
        s.route("POST", "Footmark/LikeOrCancel", c -> likePost(store, c, "footmarkId", FOOTMARK, Records.LIKE_FOOTMARK));
        s.route("POST", "Activity/Comment", c -> addComment(store, c, "activityId", ACTIVITY));
        s.route("POST", "Footmark/Comment", c -> addComment(store, c, "footmarkId", FOOTMARK));

        // {"activityId"}: signs up; not for one's own activity nor one of the same sex.
        s.route("POST", "Activity/Registration", c -> {
            User me = Records.member(c);
            Records.Post p = post(store, c, "activityId", ACTIVITY, me);
            User pub = store.users.get(p.userId);
            if (pub == me) throw new ApiError("不能报名自己发布的活动");
            if (pub.sex.equals(me.sex)) throw new ApiError("不能报名同性发布的活动");
            Records.requireAuthority(me);
            if (p.registrations.containsKey(me.id)) throw new ApiError("你已报名该活动");
            p.registrations.put(me.id, System.currentTimeMillis());
            return Reply.ok(BackendServer.codeMessage("", "报名成功"), "报名成功");
        });

        // {"footmarkCommentId"}: any comment (activity or footprint); code 8001 liked, 8002 not.
        s.route("POST", "Footmark/CommentLikeOrCancel", c -> {
            User me = Records.member(c);
            Records.Comment m = store.comments.get(c.longVal("footmarkCommentId"));
            Records.Post p = m == null ? null : store.posts.get(m.postId);
            if (p == null || !visible(store, p, me)) throw new ApiError("评论不存在");
            boolean on = Records.toggleLike(store, Records.LIKE_COMMENT, me, m.userId, m.id);
            return Reply.ok(Records.toggled(on, "点赞成功", "已取消点赞"));
        });

        // {"footmarkId", "shareTo": 1 self | 2 square}: the publisher's own footprints only.
        s.route("POST", "Footmark/ShareToSet", c -> {
            User me = Records.member(c);
            Records.Post p = own(store, me, FOOTMARK, c.longVal("footmarkId"));
            p.shareTo = shareTo(c, "shareTo");
            return Reply.ok(BackendServer.codeMessage("", "设置成功"), "设置成功");
        });

        // {"type": 1 activity | 2 footprint, "id"}: deletes one's own post with its comments, sign-ups and likes.
        s.route("POST", "User/Plaza/Delete", c -> {
            User me = Records.member(c);
            String type = c.str("type");
            if (!type.equals(ACTIVITY) && !type.equals(FOOTMARK)) throw new ApiError("参数错误：type");
            Records.Post p = own(store, me, type, c.longVal("id"));
            delete(store, p);
            return Reply.ok(BackendServer.codeMessage("", "删除成功"), "删除成功");
        });
    }

    // ---------------------------------------------------------------- rules

    /** Plaza/PublishCheck's CodeMessage for the user. */
    static JsonObject publishCheck(User u) {
        if (Records.female(u)) {
            return u.videoValidation == 1 ? BackendServer.codeMessage("3000", "可以发布")
                    : BackendServer.codeMessage("3001", "发布动态、活动需要先进行视频认证！");
        }
        return Records.vipLevel(u) > 0 ? BackendServer.codeMessage("3000", "可以发布")
                : BackendServer.codeMessage("3003", "此功能只对会员开放");
    }

    private static User mayPublish(Call c) {
        User me = Records.member(c);
        JsonObject check = publishCheck(me);
        if (!check.get("code").getAsString().equals("3000")) throw new ApiError(check.get("message").getAsString());
        return me;
    }

    /** A post's common fields from the request: text and images. */
    private static Records.Post newPost(Store store, User me, String type, Call c) {
        Records.Post p = new Records.Post();
        p.id = store.nextRecordId++;
        p.userId = me.id;
        p.type = type;
        p.time = System.currentTimeMillis();
        p.saySomething = c.str("saySomething");
        if (p.saySomething.length() > MAX_TEXT) throw new ApiError("内容最多" + MAX_TEXT + "字");
        p.imageUrls = images(store, c.str("imageUrls"));
        return p;
    }

    /** "|"-joined image URLs: at most MAX_IMAGES, each a file stored on this server. */
    static String images(Store store, String joined) {
        if (joined.isEmpty()) return "";
        String[] urls = joined.split("\\|");
        if (urls.length > MAX_IMAGES) throw new ApiError("最多上传" + MAX_IMAGES + "张图片");
        for (String url : urls) if (!FilesApi.stored(store, url)) throw new ApiError("图片未上传成功，请重试");
        return joined;
    }

    static int shareTo(Call c, String key) {
        long v = c.longVal(key);
        if (v != Records.SHARE_SELF && v != Records.SHARE_SQUARE) throw new ApiError("参数错误：" + key);
        return (int) v;
    }

    /** The publisher sees all their posts; others only listed publishers' posts on the square. */
    static boolean visible(Store store, Records.Post p, User viewer) {
        if (viewer != null && p.userId == viewer.id) return true;
        return p.shareTo == Records.SHARE_SQUARE && Records.listed(store.users.get(p.userId));
    }

    /** The post of the given type whose id is in the body field, visible to me; else ApiError. */
    private static Records.Post post(Store store, Call c, String idKey, String type, User me) {
        Records.Post p = store.posts.get(c.longVal(idKey));
        if (p == null || !p.type.equals(type) || !visible(store, p, me))
            throw new ApiError(type.equals(ACTIVITY) ? "活动不存在或已删除" : "动态不存在或已删除");
        return p;
    }

    private static Records.Post own(Store store, User me, String type, long id) {
        Records.Post p = store.posts.get(id);
        if (p == null || !p.type.equals(type)) throw new ApiError(type.equals(ACTIVITY) ? "活动不存在或已删除" : "动态不存在或已删除");
        if (p.userId != me.id) throw new ApiError("只能操作自己发布的内容");
        return p;
    }

    private static Reply likePost(Store store, Call c, String idKey, String type, int likeType) {
        User me = Records.member(c);
        Records.Post p = post(store, c, idKey, type, me);
        boolean on = Records.toggleLike(store, likeType, me, p.userId, p.id);
        return Reply.ok(Records.toggled(on, "点赞成功", "已取消点赞"));
    }

    private static Reply addComment(Store store, Call c, String idKey, String type) {
        User me = Records.member(c);
        Records.Post p = post(store, c, idKey, type, me);
        String content = c.str("content");
        if (content.isEmpty()) throw new ApiError("评论内容不能为空");
        if (content.length() > MAX_COMMENT) throw new ApiError("评论最多" + MAX_COMMENT + "字");
        Records.requireAuthority(me);
        Records.Comment m = new Records.Comment();
        m.id = store.nextRecordId++;
        m.postId = p.id;
        m.userId = me.id;
        m.time = System.currentTimeMillis();
        m.floor = ++p.floors;
        m.content = content;
        store.comments.put(m.id, m);
        return Reply.ok(BackendServer.codeMessage("", "评论成功"), "评论成功");
    }

    static void delete(Store store, Records.Post p) {
        store.posts.remove(p.id);
        Records.dropLikes(store, p.isActivity() ? Records.LIKE_ACTIVITY : Records.LIKE_FOOTMARK, p.id);
        store.comments.values().removeIf(m -> {
            if (m.postId != p.id) return false;
            Records.dropLikes(store, Records.LIKE_COMMENT, m.id);
            return true;
        });
    }

    private static List<Records.Post> newestFirst(Store store) {
        List<Records.Post> list = new ArrayList<>(store.posts.values());
        list.sort(Comparator.comparingLong((Records.Post p) -> -p.time).thenComparingLong(p -> -p.id));
        return list;
    }

    // ---------------------------------------------------------------- views

    private static JsonArray views(Store store, List<Records.Post> posts, User viewer, Call c) {
        JsonArray a = new JsonArray();
        for (Records.Post p : posts) a.add(view(store, p, viewer, c.gps()));
        return a;
    }

    /** The post in the PostData shape, seen by viewer; every field is present. */
    static JsonObject view(Store store, Records.Post p, User viewer, double[] viewerGps) {
        User pub = store.users.get(p.userId);
        int likeType = p.isActivity() ? Records.LIKE_ACTIVITY : Records.LIKE_FOOTMARK;
        int comments = 0;
        for (Records.Comment m : store.comments.values()) if (m.postId == p.id) comments++;
        JsonArray registered = new JsonArray();
        List<Long> ids = new ArrayList<>(p.registrations.keySet());
        for (int i = ids.size() - 1; i >= 0 && registered.size() < PILE; i--) {
            User u = store.users.get(ids.get(i));
            if (Records.listed(u)) registered.add(store.view(u, viewer, viewerGps));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("type", p.type);
        o.addProperty("imageUrls", p.imageUrls);
        o.addProperty("isLiked", Records.liked(store, likeType, viewer, p.id));
        o.addProperty("isMyself", viewer != null && viewer.id == p.userId ? 1 : 0);
        o.addProperty("likeCount", Records.likeCount(store, likeType, p.id));
        o.addProperty("commentCount", comments);
        o.add("publishUserInfo", store.view(pub, viewer, viewerGps));
        o.addProperty("location", p.location);
        o.addProperty("publishTime", Records.ago(p.time));
        o.addProperty("saySomething", p.saySomething);
        o.addProperty("shareTo", p.shareTo);
        o.addProperty("topic", p.topic);
        o.addProperty("topicDisplayName", p.topic.isEmpty() ? "" : TOPICS[Integer.parseInt(p.topic) - 1]);
        o.add("registrationUserInfoList", registered);
        o.addProperty("isRegisted", viewer != null && p.registrations.containsKey(viewer.id) ? 1 : 0);
        o.addProperty("registrationCount", p.registrations.size());
        o.addProperty("desiredObject", p.desiredObject);
        o.addProperty("desiredObjectDisplay", p.desiredObjectDisplay);
        o.addProperty("dateTimeStr", p.dateTimeStr);
        return o;
    }

    /** The comment in the ZoneComment shape, seen by viewer. */
    static JsonObject comment(Store store, Records.Comment m, User viewer) {
        User u = store.users.get(m.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("customerUserId", u.id);
        o.addProperty("floorNumber", String.valueOf(m.floor));
        o.addProperty("cover", u.cover);
        o.addProperty("nickName", u.nickName);
        o.addProperty("videoValidation", u.videoValidation);
        o.addProperty("videoValidationTag", u.videoValidationTag);
        o.addProperty("vipLevel", Records.vipLevel(u));
        o.addProperty("commentDateTime", Records.utc(m.time));
        o.addProperty("commentDateTimeDisplay", Records.ago(m.time));
        o.addProperty("content", m.content);
        o.addProperty("isLiked", Records.liked(store, Records.LIKE_COMMENT, viewer, m.id));
        o.addProperty("likeCount", Records.likeCount(store, Records.LIKE_COMMENT, m.id));
        return o;
    }
}
