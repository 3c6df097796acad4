// Stand-in for the app's backend server: core (HTTP listener, routing, reply envelope, sign-in check).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory replacement of the app's server. Each area of the API is one {@link Area} class that
 * registers its handlers with {@link #route}; add a new area to {@link #AREAS}.
 * All handlers run one at a time (under the store's lock), so areas need no locking of their own.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8686;

    /** One part of the API; registers its handlers on the server. */
    public interface Area { void register(BackendServer server); }

    public interface Handler { Reply handle(Call call) throws Exception; }

    /** Thrown by handlers to refuse a request: becomes {"status":0,"message":...}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public ApiError(String message) { super(message); }
    }

    private static final List<Area> AREAS = List.of(
            new AccountApi(), new ProfileApi(), new HomeApi(), new ImApi(), new FilesApi(), new PagesApi(),
            new PlazaApi(), new VideoApi(), new PhotoApi(), new ReportApi(), new PoiApi(), new SharePagesApi(),
            new SocialApi(), new MessageApi(), new WalletApi(), new VipApi(), new TaskApi());

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();        // "POST /User/Login"
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();  // "GET /files/"
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService pool;
    private String minVersion, updateUrl, updateMsg;
    volatile boolean appEnabled = true;   // the launch switch Launcher/Get answers

    private BackendServer() {
        for (Area area : AREAS) area.register(this);
    }

    /** Starts a new server with empty data on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        log("listening on " + s.baseUrl());
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    // ---------------------------------------------------------------- registration of handlers

    public void route(String method, String path, Handler handler) {
        routes.put(method + " /" + path, handler);
    }

    /** Handler for every path under prefix (e.g. "files/"); Call.path() then holds the full path. */
    public void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " /" + prefix, handler);
    }

    // ---------------------------------------------------------------- methods for tests

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last SMS verification code sent to the phone (null if none is pending). */
    public String lastSmsCode(String phone) {
        synchronized (store) { Store.Sms sms = store.sms.get(phone); return sms == null ? null : sms.code; }
    }

    /** Id of the user registered with this phone, or null. */
    public Long userId(String phone) {
        synchronized (store) { User u = store.byMobile(phone); return u == null ? null : u.id; }
    }

    /** The user as the app would get it about itself (ZJUserInfo JSON), or null. */
    public JsonObject user(String phone) {
        synchronized (store) { User u = store.byMobile(phone); return u == null ? null : store.view(u, u, null); }
    }

    /** Registration step still to do: "select_gender", "perfect_info", or "" when done; null if unknown. */
    public String registrationStep(String phone) {
        synchronized (store) { User u = store.byMobile(phone); return u == null ? null : u.step; }
    }

    /** Ids of the users that the given user said hello to (IM/SayHello), in order. */
    public List<Long> greetingsFrom(long userId) {
        synchronized (store) { User u = store.users.get(userId); return u == null ? List.of() : new ArrayList<>(u.greeted); }
    }

    /** Push registration id last sent by the user (User/PushDevice), or null. */
    public String pushRegistrationId(String phone) {
        synchronized (store) { User u = store.byMobile(phone); return u == null ? null : u.pushRegistrationId; }
    }

    /** Platform string last sent by the user's User/Login or User/APPWakeUp, or null. */
    public String lastPlatform(String phone) {
        synchronized (store) { User u = store.byMobile(phone); return u == null ? null : u.platform; }
    }

    /** True if sig is the IM signature this server issued for the IM user id (= user id as text). */
    public boolean checkUserSig(String imUserId, String sig) {
        return sig != null && MessageDigest.isEqual(
                sig.getBytes(StandardCharsets.UTF_8), store.userSig(imUserId).getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes stored under a path such as "files/avatar/a.jpg", or null. */
    public byte[] file(String path) {
        synchronized (store) { Store.StoredFile f = store.files.get(path); return f == null ? null : f.bytes.clone(); }
    }

    /**
     * Creates a user who has finished registration (what Regist + Set/Sex + PerfectInfo would do),
     * e.g. someone to be recommended. sex is "Male" or "Female". Returns the id.
     */
    public long addCompletedUser(String phone, String password, String sex, String nickName, long districtCode) {
        synchronized (store) { return store.addCompletedUser(phone, password, sex, nickName, districtCode).id; }
    }

    /** Blocks the account: its login gets code "1000" with this notice, other replies carry disable_notice. */
    public void disableAccount(String phone, String notice) {
        synchronized (store) { store.require(phone).disableNotice = notice; }
    }

    /** Switches the app off (or on again) for launches: Launcher/Get answers is_enable 0 or 1. */
    public void setAppEnabled(boolean enabled) { appEnabled = enabled; }

    /** Success replies to apps whose AppVersion header is below minVersion offer this update (null clears). */
    public void offerUpdate(String minVersion, String url, String message) {
        this.minVersion = minVersion; this.updateUrl = url; this.updateMsg = message;
    }

    /** "METHOD /path" of every request served so far. */
    public List<String> requests() {
        synchronized (requestLog) { return new ArrayList<>(requestLog); }
    }

    // ---------------------------------------------------------------- methods for tests: plaza, videos, photos, reports

    /** Decides the user's video certification under review: passed (1; women get the tag 女神) or refused (2). */
    public void reviewVideoValidation(String phone, boolean pass) {
        synchronized (store) {
            User u = store.require(phone);
            if (u.videoValidation != 0) throw new IllegalStateException("no video certification under review for " + phone);
            u.videoValidation = pass ? 1 : 2;
            if (pass && Records.female(u)) u.videoValidationTag = "女神";
        }
    }

    /** The user's videoValidation: -1 none, 0 under review, 1 passed, 2 refused. */
    public int videoValidation(String phone) {
        synchronized (store) { return store.require(phone).videoValidation; }
    }

    /** Sets the daily poster of Home/Popup (image URL, page it opens); a null image removes it. */
    public void setPoster(String imageUrl, String targetUrl) {
        synchronized (store) { store.posterImageUrl = imageUrl; store.posterTargetUrl = targetUrl; }
    }

    /** Adds a plaza banner (Plaza/AdsList lists them by sort). */
    public void addAd(String name, String cover, String url, int sort) {
        Records.Ad a = new Records.Ad();
        a.name = name; a.cover = cover; a.url = url; a.sort = sort;
        synchronized (store) { store.ads.add(a); }
    }

    /** The user's activities and footprints (PostData JSON as the user sees them), in publishing order. */
    public List<JsonObject> posts(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            List<JsonObject> out = new ArrayList<>();
            for (Records.Post p : store.posts.values()) if (p.userId == u.id) out.add(PlazaApi.view(store, p, u, null));
            return out;
        }
    }

    /** The user's videos (VideoInfoV2 JSON as the user sees them), in publishing order. */
    public List<JsonObject> videos(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            List<JsonObject> out = new ArrayList<>();
            for (Records.Video v : store.videos.values()) if (v.userId == u.id) out.add(VideoApi.view(store, v, u, null));
            return out;
        }
    }

    /** URLs of the user's album photos, in upload order. */
    public List<String> photos(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            List<String> out = new ArrayList<>();
            for (Records.Photo p : PhotoApi.photosOf(store, u.id)) out.add(p.photoUrl);
            return out;
        }
    }

    /** Every report (Report/Submit) as JSON: fromUserId, reportUserId, types, urls, description, time. */
    public List<JsonObject> reports() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (Records.Report r : store.reports) out.add(GSON.toJsonTree(r).getAsJsonObject());
            return out;
        }
    }

    /** True if one user follows the other (User/Follow/AddOrCancel). */
    public boolean follows(long fromUserId, long toUserId) {
        synchronized (store) { return Records.follow(store, fromUserId, toUserId) != null; }
    }

    /** How many users like the user's cover (User/Cover/LikeOrCancel). */
    public int coverLikes(long userId) {
        synchronized (store) { return Records.likeCount(store, Records.LIKE_COVER, userId); }
    }

    // ---------------------------------------------------------------- methods for tests: payments, wallet, notifications

    /** Trade numbers (outTradeNo) of the user's orders (VIP packages, contact accounts), oldest first; all unpaid until marked. */
    public List<String> orders(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            List<String> out = new ArrayList<>();
            for (Orders.Order o : store.orders.values()) if (o.userId == u.id) out.add(o.outTradeNo);
            return out;
        }
    }

    /**
     * The only way an order gets paid (standing for the payment provider's notice): applies it (VIP
     * level and expiry, or the contact accounts) and gives the payer's inviters their red packages.
     * False if there is no such order or it is paid already.
     */
    public boolean markOrderPaid(String outTradeNo) {
        synchronized (store) { return Orders.markPaid(store, outTradeNo); }
    }

    /** True if the order was marked paid. */
    public boolean orderPaid(String outTradeNo) {
        synchronized (store) { Orders.Order o = store.orders.get(outTradeNo); return o != null && o.paid; }
    }

    /** Sets the user's WeChat and QQ and whether others may see them (paidVisible 1), as her profile edit would. */
    public void setContacts(String phone, String weChat, String qq, boolean visible) {
        synchronized (store) {
            User u = store.require(phone);
            u.weChatAccount = weChat;
            u.qqAccount = qq;
            u.paidVisible = visible ? 1 : 0;
        }
    }

    /** Ends the VIP level now, as if its time were over. */
    public void expireVip(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            if (u.vipLevel > 0) u.vipExpiresAt = System.currentTimeMillis();
            VipApi.refresh(u);
        }
    }

    /** Ends the review of the user's red packages: all become withdrawable now. */
    public void endRedPackageReview(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            for (WalletApi.RedPackage p : u.redPackages) if (p.status == WalletApi.FROZEN) p.reviewedAt = 0;
            WalletApi.settle(u);
        }
    }

    /** The user's red packages in cents by state: {under review, withdrawable, withdrawn}. */
    public long[] walletCents(String phone) {
        synchronized (store) {
            User u = store.require(phone);
            WalletApi.settle(u);
            return new long[]{WalletApi.sum(u, WalletApi.FROZEN), WalletApi.sum(u, WalletApi.UNDRAWN), WalletApi.sum(u, WalletApi.WITHDRAWN)};
        }
    }

    /** Adds a system notification (Notification/List) for the user. */
    public void addNotification(String phone, String title, String content, String url) {
        synchronized (store) { MessageApi.notice(store, store.require(phone), title, content, url); }
    }

    /** Id of the user who invited this one (User/Set/InviteNumber), or null. */
    public Long invitedBy(String phone) {
        synchronized (store) { return store.require(phone).invitedBy; }
    }

    /** True if blockerId has userId on their blacklist. */
    public boolean blocks(long blockerId, long userId) {
        synchronized (store) { User u = store.users.get(blockerId); return u != null && u.blocked.containsKey(userId); }
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        requestLog.add(method + " " + path);
        try {
            Call call = new Call(this, ex);
            Handler h = routes.get(method + " " + path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet())
                    if ((method + " " + path).startsWith(e.getKey())) { h = e.getValue(); break; }
            }
            if (h == null) {
                reply = Reply.raw(404, "application/json; charset=utf-8",
                        ("{\"status\":0,\"message\":\"no such API: " + method + " " + path + "\"}").getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    try {
                        reply = h.handle(call);
                    } catch (ApiError e) {
                        reply = Reply.fail(e.getMessage());
                    }
                    decorate(reply, call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = reply.bytes();
        String status = reply.json == null ? "" : " status=" + reply.json.get("status");
        log(method + " " + path + " -> " + reply.httpCode + status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (method.equals("HEAD")) {
            ex.sendResponseHeaders(reply.httpCode, -1);
        } else {
            ex.sendResponseHeaders(reply.httpCode, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
        ex.close();
    }

    /** Adds what the app reads on every successful reply: update offer and account notices. */
    private void decorate(Reply reply, Call call) {
        if (reply.json == null || reply.json.get("status").getAsInt() != 1) return;
        String appVersion = call.header("AppVersion");
        if (minVersion != null && appVersion != null && compareVersions(appVersion, minVersion) < 0) {
            reply.json.addProperty("update_url", updateUrl);
            reply.json.addProperty("update_msg", updateMsg);
        }
        User u = call.user();
        if (u != null && u.disableNotice != null && !call.path().equals("/User/Login"))
            reply.json.addProperty("disable_notice", u.disableNotice);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- request and reply

    /** One request: path, query, headers, body (JSON object or form), and the signed-in user. */
    public static final class Call {
        private final BackendServer server;
        private final HttpExchange ex;
        private final Map<String, String> query;
        private final byte[] raw;
        private JsonObject body;
        private User user;
        private boolean userResolved;

        Call(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.raw = ex.getRequestBody().readAllBytes();
        }

        public String method() { return ex.getRequestMethod(); }
        public String path() { return ex.getRequestURI().getRawPath(); }
        public String query(String name) { return query.get(name); }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        public byte[] rawBody() { return raw; }
        public BackendServer server() { return server; }

        /** The body as a JSON object (the app sends " {...}"); form bodies are read as strings. */
        public JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                String type = String.valueOf(header("Content-Type"));
                if (text.isEmpty()) body = new JsonObject();
                else if (type.startsWith("application/x-www-form-urlencoded")) {
                    body = new JsonObject();
                    parseForm(text).forEach(body::addProperty);
                } else {
                    JsonElement e;
                    try { e = JsonParser.parseString(text); } catch (RuntimeException bad) { throw new ApiError("请求格式错误"); }
                    if (!e.isJsonObject()) throw new ApiError("请求格式错误");
                    body = e.getAsJsonObject();
                }
            }
            return body;
        }

        public boolean has(String key) { return body().has(key) && !body().get(key).isJsonNull(); }

        /** String value of a body field ("" if absent); numbers are given as their text. */
        public String str(String key) {
            return has(key) && body().get(key).isJsonPrimitive() ? body().get(key).getAsString().trim() : "";
        }

        public long longVal(String key) {
            String s = str(key);
            try { return s.isEmpty() ? 0 : (long) Double.parseDouble(s); } catch (NumberFormatException e) { throw new ApiError("参数错误：" + key); }
        }

        /**
         * The user from "Authorization: Basic base64(mobile:loginCode)" (URL-safe or standard
         * alphabet), or null if absent or wrong. Also notes the gps header on that user.
         */
        public User user() {
            if (!userResolved) {
                userResolved = true;
                String auth = header("Authorization");
                if (auth != null && auth.startsWith("Basic ")) {
                    try {
                        String b64 = auth.substring(6).trim().replace('+', '-').replace('/', '_');
                        String pair = new String(Base64.getUrlDecoder().decode(b64), StandardCharsets.UTF_8);
                        int colon = pair.indexOf(':');
                        User u = colon < 0 ? null : server.store.byMobile(pair.substring(0, colon));
                        if (u != null && MessageDigest.isEqual(u.loginCode.getBytes(StandardCharsets.UTF_8),
                                pair.substring(colon + 1).getBytes(StandardCharsets.UTF_8))) user = u;
                    } catch (IllegalArgumentException ignored) {
                        // not base64: treated as signed out
                    }
                }
                double[] gps = gps();
                if (user != null && gps != null) user.lastGps = gps;
            }
            return user;
        }

        public User requireUser() {
            User u = user();
            if (u == null) throw new ApiError("请先登录");
            return u;
        }

        /** The gps header ("lat,lng") as two numbers, or null. */
        public double[] gps() { return parseLatLng(header("gps")); }
    }

    static double[] parseLatLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A reply: either the JSON envelope {status, message, data} or raw bytes. */
    public static final class Reply {
        final int httpCode;
        final String contentType;
        final JsonObject json;
        private final byte[] raw;

        private Reply(int httpCode, String contentType, JsonObject json, byte[] raw) {
            this.httpCode = httpCode; this.contentType = contentType; this.json = json; this.raw = raw;
        }

        /** status 1 with data (any object, turned into JSON with Gson; null leaves data out). */
        public static Reply ok(Object data) { return ok(data, ""); }

        public static Reply ok(Object data, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("message", message);
            if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return new Reply(200, "application/json; charset=utf-8", o, null);
        }

        public static Reply fail(String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", message);
            return new Reply(200, "application/json; charset=utf-8", o, null);
        }

        public static Reply raw(int httpCode, String contentType, byte[] bytes) {
            return new Reply(httpCode, contentType, null, bytes);
        }

        byte[] bytes() { return json != null ? GSON.toJson(json).getBytes(StandardCharsets.UTF_8) : raw; }
    }

    /** {"code": ..., "message": ...}: the MessageResp the app reads in data. */
    static JsonObject codeMessage(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
