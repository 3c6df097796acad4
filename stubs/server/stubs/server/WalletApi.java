// Stand-in for the app's backend server: the wallet (Wallet/...): red packages from invited fans' payments, purification rate, Alipay account, withdrawals.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * When a user's paid order is applied (Orders.markPaid), the one who invited them gets a red
 * package of the amount times their purification rate (TaskApi.rate), and that user's inviter
 * one of half of it (indirect fan). A red package is under review (frozen, 审核中) for REVIEW_MS,
 * then withdrawable (undrawn, 未提现); a withdrawal (video certification passed and Alipay account
 * bound) moves all withdrawable ones to withdrawn (已提现). Amounts are kept in cents. goldCoin is
 * the withdrawable amount, goldOre the one under review.
 */
final class WalletApi implements BackendServer.Area {
    static final long REVIEW_MS = 24 * 3600_000L;
    static final int FROZEN = 0, UNDRAWN = 1, WITHDRAWN = 2;   // RedPackage.status, sent as withdrawalsStatus
    static final int DIRECT = 1, INDIRECT = 2;                  // RedPackage.type: from a direct or an indirect fan

    static final class RedPackage {
        long id, time, reviewedAt, withdrawnAt, cents;
        int type, status;
        String title, description, fromCover, fromSex;
    }

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // WalletData of the signed-in user.
        s.route("GET", "Wallet/MyWallet", c -> {
            User me = Records.member(c);
            settle(me);
            long undrawn = sum(me, UNDRAWN), frozen = sum(me, FROZEN);
            JsonObject d = new JsonObject();
            d.addProperty("id", me.id);
            d.addProperty("alipayAccount", me.alipayAccount);
            d.addProperty("alipayRealName", me.alipayRealName);
            d.addProperty("currentRate", TaskApi.percent(TaskApi.rate(me)) + "%");
            d.addProperty("customerUserCover", me.cover);
            d.addProperty("enableWithdraw", undrawn > 0);
            d.addProperty("enableWithdrawIncome", money(undrawn));
            d.addProperty("frozenAmount", money(frozen));
            d.addProperty("goldCoin", money(undrawn));
            d.addProperty("goldOre", money(frozen));
            d.addProperty("totalIncome", money(undrawn + frozen + sum(me, WITHDRAWN)));
            return Reply.ok(d);
        });

        // {pageNum, pageSize} -> WalletUndrawn: withdrawable ones; new this week and carried over from before.
        s.route("POST", "Wallet/UndrawnRedPackages", c -> {
            User me = Records.member(c);
            settle(me);
            long weekStart = weekStart(), added = 0, before = 0;
            for (RedPackage p : me.redPackages) if (p.status == UNDRAWN) { if (p.time >= weekStart) added += p.cents; else before += p.cents; }
            JsonObject d = new JsonObject();
            d.addProperty("additionalRevenue", money(added));
            d.addProperty("previousBalance", money(before));
            d.add("redPackages", rows(c, me, UNDRAWN));
            return Reply.ok(d);
        });

        // {pageNum, pageSize} -> WalletFrozen: under review.
        s.route("POST", "Wallet/FrozenRedPackages", c -> {
            User me = Records.member(c);
            settle(me);
            JsonObject d = new JsonObject();
            d.addProperty("frozenAmount", money(sum(me, FROZEN)));
            d.add("redPackages", rows(c, me, FROZEN));
            return Reply.ok(d);
        });

        // {pageNum, pageSize} -> WalletWithdrawn
        s.route("POST", "Wallet/WithdrawnRedPackages", c -> {
            User me = Records.member(c);
            JsonObject d = new JsonObject();
            d.addProperty("withdrawnAmount", money(sum(me, WITHDRAWN)));
            d.add("redPackages", rows(c, me, WITHDRAWN));
            return Reply.ok(d);
        });

        // {pageNum, pageSize} -> WalletPurificationRates: the rate, when its regular part resets, the task awards.
        s.route("POST", "Wallet/PurificationRates", c -> {
            User me = Records.member(c);
            List<TaskApi.Award> awards = new ArrayList<>(me.awards);
            awards.sort(Comparator.comparingLong((TaskApi.Award a) -> -a.time));
            JsonArray list = new JsonArray();
            for (TaskApi.Award a : Records.page(c, awards, 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.id);
                o.addProperty("name", a.name);
                o.addProperty("rate", "+" + TaskApi.percent(a.rate));
                o.addProperty("inviteDateTime", Records.utc(a.time));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("currentRate", TaskApi.percent(TaskApi.rate(me)) + "%");
            d.addProperty("rateReSetDateTime", local(weekStart() + 7 * VipApi.DAY_MS));
            d.add("rateList", list);
            return Reply.ok(d);
        });

        // {"AlipayAccount": phone or e-mail, "AlipayRealName"}: the account withdrawals go to.
        s.route("POST", "Wallet/BindingAlipay", c -> {
            User me = Records.member(c);
            String account = c.str("AlipayAccount"), name = c.str("AlipayRealName");
            if (!Store.validMobile(account) && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new ApiError("请输入正确的支付宝账号（手机号或邮箱）");
            if (name.isEmpty() || name.length() > 20) throw new ApiError("请输入支付宝账号的实名姓名");
            me.alipayAccount = account;
            me.alipayRealName = name;
            return Reply.ok(BackendServer.codeMessage("", "绑定成功"), "绑定成功");
        });

        // 8000 certified, Alipay bound; 8001 not certified, bound; 8002 certified, not bound;
        // 8003 neither; 8004 nothing to withdraw (message).
        s.route("POST", "Wallet/ApplyForWithdrawal", c -> {
            User me = Records.member(c);
            settle(me);
            long amount = sum(me, UNDRAWN);
            if (amount == 0) return Reply.ok(BackendServer.codeMessage("8004", "目前可提现金额为0，无法提现"));
            boolean certified = me.videoValidation == 1, bound = !me.alipayAccount.isEmpty();
            String code = certified ? (bound ? "8000" : "8002") : (bound ? "8001" : "8003");
            return Reply.ok(BackendServer.codeMessage(code, certified && bound ? "可提现" + money(amount) + "元"
                    : "提现前请先" + (certified ? "" : "完成视频认证") + (certified || bound ? "" : "并") + (bound ? "" : "绑定支付宝账号")));
        });

        // {"registrationId", "deviceName"}: 8000 withdrawn (message), 8004 refused (message),
        // 8005 not the device the account last registered for push: log in again.
        s.route("POST", "Wallet/ConfirmWithdrawal", c -> {
            User me = Records.member(c);
            if (me.pushRegistrationId != null && !me.pushRegistrationId.equals(c.str("registrationId")))
                return Reply.ok(BackendServer.codeMessage("8005", "为了你的资金安全，请在最近登录的设备上提现，或重新登录后再试"));
            settle(me);
            long amount = sum(me, UNDRAWN);
            if (amount == 0) return Reply.ok(BackendServer.codeMessage("8004", "目前可提现金额为0，无法提现"));
            if (me.videoValidation != 1) return Reply.ok(BackendServer.codeMessage("8004", "提现前请先完成视频认证"));
            if (me.alipayAccount.isEmpty()) return Reply.ok(BackendServer.codeMessage("8004", "提现前请先绑定支付宝账号"));
            long now = System.currentTimeMillis();
            for (RedPackage p : me.redPackages) if (p.status == UNDRAWN) { p.status = WITHDRAWN; p.withdrawnAt = now; }
            String text = money(amount) + "元已提现到支付宝账号" + mask(me.alipayAccount);
            MessageApi.notice(store, me, "提现成功", text, "");
            BackendServer.log("withdrawal: user " + me.id + " " + money(amount) + " yuan to Alipay " + me.alipayAccount);
            return Reply.ok(BackendServer.codeMessage("8000", "提现成功，" + text));
        });
    }

    // ---------------------------------------------------------------- red packages

    /** Gives the payer's inviters their red packages for a paid order (and the inviter the promotion task). */
    static void commission(Store store, User payer, Orders.Order o) {
        User direct = inviter(store, payer);
        if (direct == null) return;
        TaskApi.event(store, direct, TaskApi.INVITE_RECHARGE, payer);
        String what = o.kind.equals(Orders.VIP) ? "开通会员" : "付费查看社交账号";
        String text = payer.nickName + what + "，支付" + money(o.cents) + "元";
        redPackage(store, direct, DIRECT, o.cents * TaskApi.rate(direct) / 10000, "直属粉丝" + what, text, payer);
        User second = inviter(store, direct);
        if (second != null) redPackage(store, second, INDIRECT, o.cents * TaskApi.rate(second) / 20000, "非直属粉丝" + what, text, payer);
    }

    private static User inviter(Store store, User u) {
        return u.invitedBy == null ? null : store.users.get(u.invitedBy);
    }

    private static void redPackage(Store store, User to, int type, long cents, String title, String text, User from) {
        if (cents <= 0) return;
        RedPackage p = new RedPackage();
        p.id = store.nextRecordId++;
        p.time = System.currentTimeMillis();
        p.reviewedAt = p.time + REVIEW_MS;
        p.cents = cents;
        p.type = type;
        p.status = FROZEN;
        p.title = title;
        p.description = text;
        p.fromCover = from.cover;
        p.fromSex = from.sex;
        to.redPackages.add(p);
        MessageApi.notice(store, to, "你获得一个红包", title + "，你获得" + money(cents) + "元红包，审核通过后可提现", "");
    }

    /** Red packages whose review time is over become withdrawable. */
    static void settle(User u) {
        long now = System.currentTimeMillis();
        for (RedPackage p : u.redPackages) if (p.status == FROZEN && p.reviewedAt <= now) p.status = UNDRAWN;
    }

    static long sum(User u, int status) {
        long n = 0;
        for (RedPackage p : u.redPackages) if (p.status == status) n += p.cents;
        return n;
    }

    /** A page of the user's red packages of the status, newest first, as WalletIncome. */
    private static JsonArray rows(Call c, User u, int status) {
        List<RedPackage> list = new ArrayList<>();
        for (RedPackage p : u.redPackages) if (p.status == status) list.add(p);
        list.sort(Comparator.comparingLong((RedPackage p) -> -(status == WITHDRAWN ? p.withdrawnAt : p.time)).thenComparingLong(p -> -p.id));
        JsonArray a = new JsonArray();
        for (RedPackage p : Records.page(c, list, 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("associatedUserCover", p.fromCover);
            o.addProperty("associatedUserSex", p.fromSex);
            o.addProperty("type", p.type);
            o.addProperty("amount", money(p.cents));
            o.addProperty("title", p.title);
            o.addProperty("description", p.description);
            o.addProperty("withdrawalsStatus", p.status);
            o.addProperty("createDate", local(p.time));
            a.add(o);
        }
        return a;
    }

    /** walletInfo of ZJUserInfo: withdrawable (goldCoin), under review (goldOre), purification rate. */
    static void fillWallet(User u) {
        settle(u);
        u.walletInfo.goldCoin = money(sum(u, UNDRAWN));
        u.walletInfo.goldOre = money(sum(u, FROZEN));
        u.walletInfo.purificationRate = TaskApi.percent(TaskApi.rate(u)) + "%";
    }

    // ---------------------------------------------------------------- formats and times

    /** Yuan of an amount in cents without trailing zeros: "0", "12.5", "0.38". */
    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    /** "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai. */
    static String local(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(Records.ZONE));
    }

    /** Start (Monday 00:00, Asia/Shanghai) of the current week. */
    static long weekStart() {
        return LocalDate.now(Records.ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(Records.ZONE).toInstant().toEpochMilli();
    }

    private static String mask(String account) {
        return account.length() > 7 ? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account;
    }
}
