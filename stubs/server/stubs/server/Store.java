// Stand-in for the app's backend server: the in-memory data (users, SMS codes, stored files).
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Everything the server knows. Callers hold the lock of this object (BackendServer does). */
final class Store {
    static final long SMS_VALID_MS = 5 * 60_000;
    static final int SMS_MAX_TRIES = 5;

    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> mobiles = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private long nextId = 10001;

    // What users post and do (Records): plaza, videos, photos, likes, follows, reports; banners and poster.
    long nextRecordId = 1;
    final Map<Long, Records.Post> posts = new LinkedHashMap<>();
    final Map<Long, Records.Comment> comments = new LinkedHashMap<>();
    final Map<Long, Records.Video> videos = new LinkedHashMap<>();
    final Map<Long, Records.Photo> photos = new LinkedHashMap<>();
    final List<Records.Like> likes = new ArrayList<>();
    final List<Records.Follow> follows = new ArrayList<>();
    final List<Records.Report> reports = new ArrayList<>();
    final List<Records.Ad> ads = new ArrayList<>();
    String posterImageUrl, posterTargetUrl;                  // Home/Popup; null = no poster
    final Map<String, Long> uploadedBy = new HashMap<>();     // files/vod/... path -> user id
    // SocialApi, Orders: profile visits, payment orders, cancelled phones (-> time of cancellation)
    final List<SocialApi.Visit> visits = new ArrayList<>();
    final Map<String, Orders.Order> orders = new LinkedHashMap<>();
    final Map<String, Long> cancelledMobiles = new HashMap<>();
    static final long REREGISTER_MS = 30L * 86_400_000L;

    Store() { random.nextBytes(secret); }

    static final class Sms {
        final String code;
        final long expiresAt;
        int wrongTries;
        Sms(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;
        StoredFile(String contentType, byte[] bytes) { this.contentType = contentType; this.bytes = bytes; }
    }

    User byMobile(String mobile) { return mobile == null ? null : mobiles.get(mobile); }

    User require(String mobile) {
        User u = byMobile(mobile);
        if (u == null) throw new IllegalArgumentException("no user with phone " + mobile);
        return u;
    }

    static boolean validMobile(String m) { return m != null && m.matches("1\\d{10}"); }

    /** Makes and "sends" (logs) a new 6-digit code for the phone. */
    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(mobile, new Sms(code, System.currentTimeMillis() + SMS_VALID_MS));
        BackendServer.log("SMS to " + mobile + ": verification code " + code + " (valid 5 min)");
        return code;
    }

    /** Checks and uses up the phone's code; refuses with the message the app toasts. */
    void useSms(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            sms.remove(mobile);
            throw new BackendServer.ApiError("验证码已失效，请重新获取");
        }
        if (!s.code.equals(code)) {
            if (++s.wrongTries >= SMS_MAX_TRIES) sms.remove(mobile);
            throw new BackendServer.ApiError("验证码错误");
        }
        sms.remove(mobile);
    }

    User createUser(String mobile, String password, String platform) {
        Long cancelled = cancelledMobiles.get(mobile);
        if (cancelled != null && System.currentTimeMillis() - cancelled < REREGISTER_MS)
            throw new BackendServer.ApiError("该手机号注销未满1个月，暂不能注册");
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.loginCode = token(16);
        u.inviteNumber = newInviteNumber();
        u.passwordSalt = token(8);
        u.passwordHash = hash(u.passwordSalt, password);
        u.step = "select_gender";
        u.registeredAt = System.currentTimeMillis();
        u.platform = platform;
        users.put(u.id, u);
        mobiles.put(mobile, u);
        return u;
    }

    User addCompletedUser(String mobile, String password, String sex, String nickName, long districtCode) {
        if (!validMobile(mobile) || byMobile(mobile) != null) throw new IllegalArgumentException("bad or used phone " + mobile);
        if (!"Male".equals(sex) && !"Female".equals(sex)) throw new IllegalArgumentException("sex is Male or Female");
        String district = Districts.nameOf(districtCode);
        if (district == null) throw new IllegalArgumentException("unknown district " + districtCode);
        User u = createUser(mobile, password, "");
        u.sex = sex;
        u.nickName = nickName;
        u.administrativeDivisionCode = districtCode;
        u.administrativeDivisionName = district;
        u.birthday = "1995-06-01";
        boolean female = "Female".equals(sex);
        u.cover = "files/cover/" + mobile + ".jpg";
        u.job = Options.describe("JobTypes", "2", "职业");
        u.appearance.appearanceType = Options.describe(Options.appearanceKey(sex), "1", "外貌特征");
        u.appearance.height = female ? 163 : 176;
        u.appearance.weight = female ? 48 : 66;
        u.annualIncome = Options.describe("AnnualIncomeTypes", "2", "年收入");
        u.education = Options.describe("EducationTypes", "3", "学历");
        if (female) u.weChatAccount = "wx" + mobile;
        u.step = "";
        return u;
    }

    boolean passwordMatches(User u, String password) {
        return MessageDigest.isEqual(u.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(u.passwordSalt, password).getBytes(StandardCharsets.UTF_8));
    }

    void setPassword(User u, String password) {
        u.passwordSalt = token(8);
        u.passwordHash = hash(u.passwordSalt, password);
    }

    /** Forgets a cancelled account: its phone no longer signs in and may register again after REREGISTER_MS. */
    void forget(User u) {
        users.remove(u.id);
        mobiles.remove(u.mobile);
        cancelledMobiles.put(u.mobile, System.currentTimeMillis());
    }

    /** HMAC-SHA256 of the text with the server's key, upper-case hex (signs payment parameters). */
    String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            StringBuilder s = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02X", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User nickNameOwner(String nickName) {
        for (User u : users.values()) if (u.nickName.equals(nickName)) return u;
        return null;
    }

    /** IM signature for an IM user id (the app uses the user id as IM id). */
    String userSig(String imUserId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(imUserId.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user as JSON in the ZJUserInfo shape, seen by viewer (null = nobody signed in). Others
     * don't see phone, login code or wallet, nor the contact accounts unless
     * SocialApi.contactVisible; viewerGps gives the distance.
     */
    JsonObject view(User u, User viewer, double[] viewerGps) {
        u.code = u.step;
        u.age = ageOf(u.birthday);
        Records.fillRelations(this, u, viewer);
        VipApi.refresh(u);
        WalletApi.fillWallet(u);
        u.isPay = viewer != null && viewer.paidContacts.contains(u.id) ? 1 : 0;
        u.regDays = String.valueOf(ChronoUnit.DAYS.between(
                java.time.Instant.ofEpochMilli(u.registeredAt), java.time.Instant.now()) + 1);
        u.distance = viewerGps != null && u.lastGps != null && u != viewer ? Districts.formatDistance(viewerGps, u.lastGps) : "";
        JsonObject o = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        if (u != viewer) {
            o.addProperty("code", "");
            o.add("walletInfo", BackendServer.GSON.toJsonTree(new User.Wallet()));
            for (String k : new String[]{"mobile", "loginCode"}) o.addProperty(k, "");
            if (!SocialApi.contactVisible(u, viewer)) for (String k : new String[]{"weChatAccount", "qqAccount"}) o.addProperty(k, "");
        }
        return o;
    }

    static String ageOf(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private String newInviteNumber() {
        while (true) {
            String n = String.valueOf(100000 + random.nextInt(900000));
            boolean used = false;
            for (User u : users.values()) used |= n.equals(u.inviteNumber);
            if (!used) return n;
        }
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
