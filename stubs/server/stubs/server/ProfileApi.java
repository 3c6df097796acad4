// Stand-in for the app's backend server: the user's profile (option lists, completing and editing it, profile page).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

final class ProfileApi implements BackendServer.Area {
    static final int NICKNAME_MAX = 18;   // weighted: CJK counts 2, as the app's input filter
    static final int RECOMMEND_MAX = 6;

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        s.route("GET", "User/RegisteredDataSource", c -> {
            User u = c.user();
            return Reply.ok(Options.dataSource(u == null ? null : u.sex));
        });

        s.route("POST", "User/PerfectInfo", c -> {
            User u = c.requireUser();
            if (u.sex == null) throw new ApiError("请先选择性别");
            update(store, u, c);
            u.step = "";
            JsonObject data = new JsonObject();
            data.add("userInfo", store.view(u, u, c.gps()));
            data.add("recommend", recommend(store, u, c.gps()));
            return Reply.ok(data, "资料已保存");
        });

        s.route("POST", "User/SaveModifyInfo", c -> {
            User u = c.requireUser();
            if (!u.complete()) throw new ApiError("请先完成注册");
            update(store, u, c);
            return Reply.ok(store.view(u, u, c.gps()), "修改成功");
        });

        // ZJUserInfo of {"customerUserId": id}, or of the signed-in user when it is "".
        s.route("POST", "User/HomePage", c -> {
            User viewer = c.requireUser();
            String id = c.str("customerUserId");
            User u = id.isEmpty() ? viewer : find(store, id);
            return Reply.ok(store.view(u, viewer, c.gps()));
        });

        // Older shape (UserDetailInfo): {userInfo (UserInfo), videos, photos, accompany}.
        s.route("GET", "User/HomePage", c -> {
            User viewer = c.requireUser();
            String id = c.query("userId");
            User u = id == null || id.isEmpty() || id.equals("0") ? viewer : find(store, id);
            JsonObject info = store.view(u, viewer, c.gps());
            info.addProperty("city", u.administrativeDivisionName);
            info.addProperty("location", u.administrativeDivisionName);
            info.addProperty("jobTitle", u.job);
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            data.add("videos", new JsonArray());
            data.add("photos", new JsonArray());
            data.add("accompany", new JsonObject());
            return Reply.ok(data);
        });
    }

    private static User find(Store store, String id) {
        try {
            User u = store.users.get(Long.parseLong(id));
            if (u != null && u.complete()) return u;
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new ApiError("用户不存在");
    }

    /**
     * Applies an EditUserProfileRequest body. Fields left out (or 0 for numbers) keep their value;
     * the result must still be a complete profile, else nothing changes.
     */
    static void update(Store store, User u, Call c) {
        String cover = c.has("cover") ? c.str("cover") : u.cover;
        String nickName = c.has("nickName") ? c.str("nickName") : u.nickName;
        long district = c.longVal("administrativeDivisionCode") != 0 ? c.longVal("administrativeDivisionCode") : u.administrativeDivisionCode;
        String birthday = c.has("birthday") ? c.str("birthday") : u.birthday;
        String jobKey = c.has("job") ? "job" : "Job";
        String job = c.has(jobKey) ? Options.describe("JobTypes", c.str(jobKey), "职业") : u.job;
        String appearanceType = c.has("appearance")
                ? Options.describe(Options.appearanceKey(u.sex), c.str("appearance"), "外貌特征") : u.appearance.appearanceType;
        int height = c.longVal("height") > 0 ? (int) c.longVal("height") : u.appearance.height;
        int weight = c.longVal("weight") > 0 ? (int) c.longVal("weight") : u.appearance.weight;
        String income = c.has("annualIncome") ? Options.describe("AnnualIncomeTypes", c.str("annualIncome"), "年收入") : u.annualIncome;
        String education = c.has("education") ? Options.describe("EducationTypes", c.str("education"), "学历") : u.education;
        String weChat = c.has("weChatAccount") ? c.str("weChatAccount") : u.weChatAccount;
        String qq = c.has("qqAccount") ? c.str("qqAccount") : u.qqAccount;
        String hobby = c.has("hobby") && !c.str("hobby").isEmpty() ? Options.describeAll("HobbyTypes", c.str("hobby"), "兴趣爱好") : u.hobby;
        String smoking = c.has("smokingHabit") && !c.str("smokingHabit").isEmpty()
                ? Options.describe("SmokingHabitTypes", c.str("smokingHabit"), "抽烟习惯") : u.smokingHabit;
        String quality = c.has("qualityOfLife") && !c.str("qualityOfLife").isEmpty()
                ? Options.describe("QualityOfLifeTypes", c.str("qualityOfLife"), "生活品质") : u.qualityOfLife;
        String desired = c.has("desiredObject") && !c.str("desiredObject").isEmpty() ? Options.describeAll("DesiredObjectTypes", c.str("desiredObject"), "期望对象") : u.desiredObject;
        String social = c.has("socialContent") && !c.str("socialContent").isEmpty() ? Options.describeAll("SocialContentTypes", c.str("socialContent"), "社交内容") : u.socialContent;
        String been = c.has("whereHaveBeen") ? countries(c.str("whereHaveBeen")) : u.whereHaveBeen;

        if (cover.isEmpty()) throw new ApiError("请选择头像");
        if (nickName.isEmpty()) throw new ApiError("请填写昵称");
        if (weightedLength(nickName) > NICKNAME_MAX) throw new ApiError("昵称最多9个汉字或18个字母");
        User owner = store.nickNameOwner(nickName);
        if (owner != null && owner != u) throw new ApiError("该昵称已被使用，请换一个");
        String districtName = Districts.nameOf(district);
        if (districtName == null) throw new ApiError("请选择你常在的城市");
        if (birthday.isEmpty()) throw new ApiError("请填写生日");
        try {
            if (LocalDate.parse(birthday).plusYears(18).isAfter(LocalDate.now())) throw new ApiError("未满18岁不能注册");
        } catch (DateTimeParseException e) {
            throw new ApiError("生日格式应为yyyy-MM-dd");
        }
        if (job.isEmpty()) throw new ApiError("请选择职业");
        if (appearanceType.isEmpty() || height <= 0 || weight <= 0) throw new ApiError("请选择外貌特征");
        if (income.isEmpty()) throw new ApiError("请选择年收入");
        if (education.isEmpty()) throw new ApiError("请选择学历");
        boolean female = "Female".equals(u.sex);
        if (female && weChat.isEmpty() && qq.isEmpty()) throw new ApiError("请填写社交资料");

        u.cover = cover;
        u.nickName = nickName;
        u.administrativeDivisionCode = district;
        u.administrativeDivisionName = districtName;
        u.birthday = birthday;
        u.job = job;
        u.appearance.appearanceType = appearanceType;
        u.appearance.height = height;
        u.appearance.weight = weight;
        u.annualIncome = income;
        u.education = education;
        u.weChatAccount = weChat;
        u.qqAccount = qq;
        if (female && c.has("paidVisible")) u.paidVisible = c.longVal("paidVisible") == 1 ? 1 : 0;
        u.hobby = hobby;
        u.smokingHabit = smoking;
        u.qualityOfLife = quality;
        u.desiredObject = desired;
        u.socialContent = social;
        u.whereHaveBeen = been;
    }

    /** Keeps the known country names of a ","-joined list (drops e.g. a trailing "..."). */
    private static String countries(String joined) {
        List<String> out = new ArrayList<>();
        for (String name : joined.split(","))
            if (Options.COUNTRIES.contains(name.trim()) && !out.contains(name.trim())) out.add(name.trim());
        return String.join(",", out);
    }

    static int weightedLength(String s) {
        int n = 0;
        for (char ch : s.toCharArray()) {
            Character.UnicodeBlock b = Character.UnicodeBlock.of(ch);
            boolean wide = b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || b == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || b == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || b == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || b == Character.UnicodeBlock.GENERAL_PUNCTUATION;
            n += wide ? 2 : 1;
        }
        return n;
    }

    /** Up to RECOMMEND_MAX finished users of the other sex, those in the same district first. */
    static JsonArray recommend(Store store, User u, double[] gps) {
        List<User> near = new ArrayList<>(), far = new ArrayList<>();
        for (User o : store.users.values()) {
            if (o == u || !o.complete() || o.disableNotice != null || o.sex == null || o.sex.equals(u.sex)) continue;
            (o.administrativeDivisionCode == u.administrativeDivisionCode ? near : far).add(o);
        }
        near.addAll(far);
        JsonArray a = new JsonArray();
        for (User o : near.subList(0, Math.min(RECOMMEND_MAX, near.size()))) a.add(store.view(o, u, gps));
        return a;
    }
}
