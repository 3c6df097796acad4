// Stand-in for the app's backend server: one user account, kept in memory.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Non-transient fields are named as the app's ZJUserInfo reads them (Gson), so the record is
 * turned into JSON directly; transient fields are the server's own and are never sent.
 */
final class User {
    long id;
    String code = "";                 // filled per reply: registration step, "" when done
    String mobile;
    int isPay;
    int paidVisible;
    String loginCode;
    long byFollowCount, followCount, totalLikeCount;
    int coverLikeCount, isLike, isFollowing;
    int isExpire;
    int vipLevel;
    String message = "";
    String sex;                       // "Male" / "Female" (enum UserSexType by name); null until set
    String cover = "";
    String nickName = "";
    long administrativeDivisionCode;
    String administrativeDivisionName = "";
    String birthday = "";
    String age = "";                  // filled per reply from birthday
    String job = "";
    Appearance appearance = new Appearance();
    Wallet walletInfo = new Wallet();
    String annualIncome = "", education = "", weChatAccount = "", qqAccount = "";
    String hobby = "", smokingHabit = "", qualityOfLife = "", desiredObject = "", socialContent = "", whereHaveBeen = "";
    int inviteCount;
    String inviteNumber;              // the user's own invitation number (InviteActivityV2 shows it)
    int videoValidation = -1;
    String videoValidationTag = "";
    int identityValidation = -1;
    Vip vip = new Vip();
    String saySomething = "";
    String distance = "";             // filled per reply
    String regDays = "";              // filled per reply

    transient String passwordSalt, passwordHash;
    transient String step;            // "select_gender", "perfect_info" or "" (registration done)
    transient long registeredAt;
    transient String platform, pushRegistrationId, pushDeviceName, disableNotice;
    transient long lastWakeUp;
    transient double[] lastGps;
    transient final Set<Long> greeted = new LinkedHashSet<>();
    transient String watchDay = "";       // Video/TimesWatched: day (Asia/Shanghai) of watchedToday
    transient int watchedToday;
    transient String validationPhotoUrl, validationVideoUrl, validationCode;   // last User/VideoValidation
    transient long[] shuffle = new long[0];   // Video/ShufflePlay: video ids in this user's order
    // SocialApi, MessageApi, WalletApi, VipApi, TaskApi
    transient final Map<Long, Long> blocked = new LinkedHashMap<>();   // User/Blacklist: blocked user id -> time
    transient final Set<Long> paidContacts = new LinkedHashSet<>();    // users whose contact accounts this one paid for
    transient final Set<Long> revealed = new LinkedHashSet<>();        // contact accounts shown already (9003 once, then 9004)
    transient Long invitedBy;                                          // User/Set/InviteNumber: the inviter's id
    transient long invitedAt;
    transient String alipayAccount = "", alipayRealName = "";
    transient long vipExpiresAt;                                       // end of the VIP level (0: never had one)
    transient String chatDay = "";                                     // IM/LimitNum: day (Asia/Shanghai) of chatsToday
    transient int chatsToday;
    transient final List<MessageApi.Notice> notices = new ArrayList<>();
    transient final Map<String, Integer> noticeSettings = new LinkedHashMap<>();
    transient final List<WalletApi.RedPackage> redPackages = new ArrayList<>();
    transient final List<TaskApi.Award> awards = new ArrayList<>();
    transient final List<TaskApi.Event> events = new ArrayList<>();    // promotion task events
    transient final List<Long> checkIns = new ArrayList<>(), shares = new ArrayList<>();   // times of sign-ins and shares

    boolean complete() { return step.isEmpty(); }

    static final class Appearance {
        int height, weight;
        String appearanceType = "";
    }

    static final class Wallet {
        String goldCoin = "0", goldOre = "0", purificationRate = "0.0%";
    }

    static final class Vip {
        String vipName = "";
        int level, vipLevel, isExpire;
        String expire = "";
        int days;
        String vipNumber = "";
        int remainingDays;
    }
}
