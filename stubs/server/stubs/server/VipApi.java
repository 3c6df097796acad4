// Stand-in for the app's backend server: VIP cards and packages (Vip/...), their orders, and the user's VIP level and expiry.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Levels 1 银卡, 2 金卡, 3 黑卡, each a card (VipInfo) with packages; one package is hidden (the app
 * shows 暂未开放 and orders none). A paid order (Orders.markPaid) gives the package's level for its
 * days: the same level is extended from its expiry, another level starts now. What a level gives
 * is enforced where it is used: chat (MessageApi), videos (VideoApi), contact accounts (SocialApi),
 * sign-ups and comments (Records.requireAuthority).
 */
final class VipApi implements BackendServer.Area {
    static final String[] NAMES = {"", "银卡会员", "金卡会员", "黑卡会员"}, CODES = {"", "SILVER", "GOLD", "BLACK"};
    static final long DAY_MS = 86_400_000L;

    static final class Pack {
        final int id, level, days;
        final long cents;
        final String name;
        final boolean hidden;

        Pack(int id, int level, int days, long cents, String name, boolean hidden) {
            this.id = id; this.level = level; this.days = days; this.cents = cents; this.name = name; this.hidden = hidden;
        }
    }

    static final List<Pack> PACKS = List.of(
            new Pack(101, 1, 30, 6800, "1个月", false), new Pack(102, 1, 90, 16800, "3个月", false),
            new Pack(103, 1, 365, 49800, "12个月", false),
            new Pack(201, 2, 30, 12800, "1个月", false), new Pack(202, 2, 90, 29800, "3个月", false),
            new Pack(203, 2, 365, 89800, "12个月", false),
            new Pack(301, 3, 30, 29800, "1个月", false), new Pack(302, 3, 90, 69800, "3个月", true),
            new Pack(303, 3, 365, 199800, "12个月", false));

    /** VipPermissions of each level: {title, description}. */
    private static final String[][][] PERMISSIONS = {{},
            {{"无限畅聊", "不限次数与心仪的人聊天"}, {"每天看20个小视频", "每天可观看20个小视频"}, {"报名活动和评论", "报名约会活动，评论动态和足迹"}},
            {{"无限畅聊", "不限次数与心仪的人聊天"}, {"无限看小视频", "小视频随心看，不限次数"}, {"免费查看社交账号", "免费查看女生公开的微信和QQ"},
                    {"报名活动和评论", "报名约会活动，评论动态和足迹"}},
            {{"无限畅聊", "不限次数与心仪的人聊天"}, {"无限看小视频", "小视频随心看，不限次数"}, {"免费查看社交账号", "免费查看女生公开的微信和QQ"},
                    {"报名活动和评论", "报名约会活动，评论动态和足迹"}, {"黑卡身份标识", "尊贵黑卡会员专属标识"}}};

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // ?platform=Android -> [VipInfo], one card per level with the user's member number and expiry.
        s.route("GET", "Vip/List", c -> {
            User me = Records.member(c);
            refresh(me);
            JsonArray a = new JsonArray();
            for (int level = 1; level < NAMES.length; level++) a.add(card(me, level));
            return Reply.ok(a);
        });

        // {"vipId": package id} -> WeChatPaymentOrderInfo / Alipay order string of a new, unpaid order.
        s.route("POST", "Vip/WeixinPay", c -> Reply.ok(Orders.weChat(store, order(store, c, Orders.CHANNEL_WECHAT))));
        s.route("POST", "Vip/AliPay", c -> Reply.ok(Orders.aliPay(store, order(store, c, Orders.CHANNEL_ALIPAY))));

        // {"outTradeNo", "channel"}: refused ("订单未支付") until the order is paid.
        s.route("POST", "Vip/PayCallBack",
                c -> Reply.ok(Orders.paidReply(Orders.mine(store, Records.member(c), c.str("outTradeNo"), Orders.VIP)), "支付成功"));
    }

    static Pack pack(int id) {
        for (Pack p : PACKS) if (p.id == id) return p;
        throw new ApiError("会员套餐不存在");
    }

    private static Orders.Order order(Store store, Call c, String channel) {
        User me = Records.member(c);
        Pack p = pack((int) c.longVal("vipId"));
        if (p.hidden) throw new ApiError("暂未开放");
        refresh(me);
        if (Records.vipLevel(me) > p.level) throw new ApiError("你已是" + NAMES[me.vipLevel] + "，无需购买更低等级的会员");
        Orders.Order o = Orders.create(store, me, Orders.VIP, channel, p.cents, NAMES[p.level] + p.name);
        o.packageId = p.id;
        return o;
    }

    /** The card of a level in the VipInfo shape, with the user's member number and expiry. */
    private static JsonObject card(User me, int level) {
        JsonArray packages = new JsonArray(), permissions = new JsonArray();
        String amount = "";
        for (Pack p : PACKS) {
            if (p.level != level) continue;
            if (amount.isEmpty()) amount = price(p.cents);
            BigDecimal perDay = BigDecimal.valueOf(p.cents, 2).divide(BigDecimal.valueOf(p.days), 2, RoundingMode.HALF_UP);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("amount", BigDecimal.valueOf(p.cents, 2).toPlainString());
            o.addProperty("packageName", p.name);
            o.addProperty("unitPriceAmount", perDay.toPlainString());
            o.addProperty("price", price(p.cents));
            o.addProperty("unit", "元");
            o.addProperty("vipCode", CODES[level]);
            o.addProperty("amountDesc", "约" + perDay.toPlainString() + "元/天");
            o.addProperty("isUnEnable", false);
            o.addProperty("isHidden", p.hidden ? 1 : 0);
            packages.add(o);
        }
        for (String[] perm : PERMISSIONS[level]) {
            JsonObject o = new JsonObject();
            o.addProperty("title", perm[0]);
            o.addProperty("description", perm[1]);
            o.addProperty("icon", "");
            permissions.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", level);
        o.addProperty("level", level);
        o.addProperty("days", me.vipLevel == level ? me.vip.remainingDays : 0);
        o.addProperty("amount", amount);
        o.addProperty("name", NAMES[level]);
        o.addProperty("vipNumber", me.vip.vipNumber);
        o.addProperty("expire", me.vip.expire);
        o.addProperty("vipCode", CODES[level]);
        o.add("packages", packages);
        o.add("permissions", permissions);
        return o;
    }

    private static String price(long cents) { return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString(); }

    /** Gives the package's level (Orders.markPaid); the same level is extended, another starts now. */
    static void activate(Store store, User u, Pack p) {
        long now = System.currentTimeMillis();
        refresh(u);
        long from = u.vipLevel == p.level && u.vipExpiresAt > now ? u.vipExpiresAt : now;
        u.vipExpiresAt = from + p.days * DAY_MS;
        u.vipLevel = p.level;
        if (u.vip.vipNumber.isEmpty()) u.vip.vipNumber = String.format("%08d", u.id);
        refresh(u);
        MessageApi.notice(store, u, "会员开通成功", "你已开通" + NAMES[p.level] + "，有效期至" + u.vip.expire, "");
    }

    /** Ends an expired VIP level and fills the ZJUserInfo fields (vipLevel, isExpire, vip). */
    static void refresh(User u) {
        long now = System.currentTimeMillis();
        if (u.vipLevel > 0 && u.vipExpiresAt > 0 && u.vipExpiresAt <= now) {
            u.vipLevel = 0;
            u.isExpire = 1;
        }
        if (u.vipLevel > 0) u.isExpire = 0;
        u.vip.level = u.vipLevel;
        u.vip.vipLevel = u.vipLevel;
        u.vip.vipName = NAMES[u.vipLevel];
        u.vip.isExpire = u.isExpire;
        u.vip.expire = u.vipExpiresAt == 0 ? "" : WalletApi.local(u.vipExpiresAt);
        u.vip.remainingDays = u.vipLevel == 0 || u.vipExpiresAt == 0 ? 0 : (int) ((u.vipExpiresAt - now + DAY_MS - 1) / DAY_MS);
        u.vip.days = u.vip.remainingDays;
    }
}
