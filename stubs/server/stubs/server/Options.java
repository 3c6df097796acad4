// Stand-in for the app's backend server: the option lists of the profile form (User/RegisteredDataSource).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each list is sent as EnumDataSource items {"Desction", "EnumName", "EnumValue"}; the app sends
 * back EnumValue (several joined by "," for multiple choice) and the server stores the Desction.
 */
final class Options {
    /** key in RegisteredDataSource -> EnumName -> Desction; EnumValue is the 1-based position. */
    private static final Map<String, Map<String, String>> LISTS = new LinkedHashMap<>();

    private static void list(String key, String... nameDesc) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < nameDesc.length; i += 2) m.put(nameDesc[i], nameDesc[i + 1]);
        LISTS.put(key, m);
    }

    static {
        list("JobTypes", "Student", "学生", "Internet", "互联网/IT", "Finance", "金融", "Teacher", "教师",
                "Medical", "医护", "Designer", "设计", "Sales", "销售", "CivilServant", "公务员",
                "Freelancer", "自由职业", "Owner", "企业主", "Other", "其他");
        list("MaleAppearanceTypes", "Sunny", "阳光", "Gentle", "斯文", "Mature", "成熟", "Strong", "健壮", "Cute", "可爱");
        list("FemaleAppearanceTypes", "Pure", "清纯", "Sweet", "甜美", "Elegant", "知性", "Charming", "性感", "Cute", "可爱");
        list("AnnualIncomeTypes", "Below10", "10万以下", "From10To20", "10-20万", "From20To50", "20-50万",
                "From50To100", "50-100万", "Above100", "100万以上");
        list("EducationTypes", "HighSchool", "高中及以下", "College", "大专", "Bachelor", "本科", "Master", "硕士", "Doctor", "博士");
        list("HobbyTypes", "Travel", "旅行", "Food", "美食", "Movie", "电影", "Music", "音乐", "Sport", "运动",
                "Reading", "阅读", "Photography", "摄影", "Game", "游戏");
        list("SmokingHabitTypes", "Never", "不抽烟", "Sometimes", "偶尔抽", "Often", "经常抽");
        list("QualityOfLifeTypes", "Simple", "简约", "Comfortable", "舒适", "Refined", "精致", "Luxury", "品质");
        list("DesiredObjectTypes", "Caring", "温柔体贴", "Steady", "成熟稳重", "Humorous", "幽默风趣",
                "Cheerful", "阳光开朗", "Ambitious", "有上进心");
        list("SocialContentTypes", "Chat", "聊天", "Dinner", "约饭", "Movie", "看电影", "Travel", "一起旅行", "Fitness", "运动健身");
    }

    static final List<String> COUNTRIES = List.of("中国", "日本", "韩国", "泰国", "新加坡", "马来西亚",
            "美国", "英国", "法国", "澳大利亚");

    static String appearanceKey(String sex) { return "Female".equals(sex) ? "FemaleAppearanceTypes" : "MaleAppearanceTypes"; }

    /** The RegisteredDataSource data for a user of this sex. */
    static JsonObject dataSource(String sex) {
        JsonObject o = new JsonObject();
        o.addProperty("Sex", sex == null ? "Male" : sex);
        for (String key : new String[]{"JobTypes", "AppearanceTypes", "AnnualIncomeTypes", "EducationTypes", "HobbyTypes",
                "SmokingHabitTypes", "QualityOfLifeTypes", "DesiredObjectTypes", "SocialContentTypes"}) {
            JsonArray a = new JsonArray();
            int value = 1;
            for (Map.Entry<String, String> e : LISTS.get(key.equals("AppearanceTypes") ? appearanceKey(sex) : key).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Desction", e.getValue());
                item.addProperty("EnumName", e.getKey());
                item.addProperty("EnumValue", String.valueOf(value++));
                a.add(item);
            }
            o.add(key, a);
        }
        JsonArray countries = new JsonArray();
        COUNTRIES.forEach(countries::add);
        o.add("Countries", countries);
        return o;
    }

    /** Desction for one EnumValue of the list, or an ApiError naming the field. */
    static String describe(String key, String value, String field) {
        List<String> d = new ArrayList<>(LISTS.get(key).values());
        try {
            int i = Integer.parseInt(value.trim());
            if (i >= 1 && i <= d.size()) return d.get(i - 1);
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new BackendServer.ApiError(field + "选项无效");
    }

    /** Desctions for comma-joined EnumValues, joined by ","; "" stays "". */
    static String describeAll(String key, String values, String field) {
        if (values.isEmpty()) return "";
        List<String> out = new ArrayList<>();
        for (String v : values.split(",")) {
            String d = describe(key, v, field);
            if (!out.contains(d)) out.add(d);
        }
        return String.join(",", out);
    }
}
