// Stand-in for the app's backend server: payment orders (VIP packages, seeing contact accounts) and the parameters the pay SDKs take.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import stubs.server.BackendServer.ApiError;

/**
 * Orders are made by Vip/WeixinPay|AliPay and User/SocialAccount/CheckWeixinPay|CheckAliPay and
 * stay unpaid: no handler marks one paid, and the PayCallBack calls answer "订单未支付". Only a
 * test's call of BackendServer.markOrderPaid (standing for the payment provider's notice) does;
 * that applies the order (VIP level and expiry, or the contact accounts) and gives the payer's
 * inviters their red packages.
 */
final class Orders {
    static final String VIP = "vip", CONTACT = "contact";
    static final String CHANNEL_ALIPAY = "1", CHANNEL_WECHAT = "2";   // as ZJPay reports them
    static final long CONTACT_PRICE_CENTS = 990;   // the price that the app's pay screen (activity_pay_view_contact) states
    /** The merchant of this stand-in: placeholders, as the app's ThirdPartyKeyManager has. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", WX_MCH_ID = "1900000000", ALIPAY_APP_ID = "2021000000000000";

    private static KeyPair alipayKey;

    static final class Order {
        String outTradeNo, kind, channel, subject;
        long userId, targetUserId, cents, time, paidAt;
        int packageId;
        boolean paid;
        JsonObject weChat;                    // the WeChatPaymentOrderInfo handed out (WeChat orders)
    }

    static Order create(Store store, User u, String kind, String channel, long cents, String subject) {
        Order o = new Order();
        o.time = System.currentTimeMillis();
        o.outTradeNo = "ZJ" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now(Records.ZONE)) + store.token(4);
        o.kind = kind;
        o.channel = channel;
        o.userId = u.id;
        o.cents = cents;
        o.subject = subject;
        store.orders.put(o.outTradeNo, o);
        BackendServer.log("order " + o.outTradeNo + ": user " + u.id + " " + subject + " " + WalletApi.money(cents) + " yuan, unpaid");
        return o;
    }

    /** WeChatPaymentOrderInfo: what ZJPay puts into the SDK's PayReq, signed (HMAC-SHA256) with the server's key. */
    static JsonObject weChat(Store store, Order o) {
        // The prepayId is a random token made here, while WeChat Pay issues the real one from its
        // order API. The WeChat SDK given this PayReq therefore cannot start a real payment.
        String nonce = store.token(16), time = String.valueOf(o.time / 1000), prepay = "wx" + store.token(14);
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                + "&prepayid=" + prepay + "&timestamp=" + time;
        JsonObject w = new JsonObject();
        w.addProperty("appId", WX_APP_ID);
        w.addProperty("nonceStr", nonce);
        w.addProperty("mchId", WX_MCH_ID);
        w.addProperty("prepayId", prepay);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("timeStamp", time);
        w.addProperty("sign", store.hmac(signed));
        w.addProperty("signType", "HMAC-SHA256");
        w.addProperty("outTradeNo", o.outTradeNo);
        o.weChat = w;
        return w;
    }

    /** The Alipay app-pay order string: form fields, biz_content JSON with out_trade_no, RSA2 signature. */
    static String aliPay(Store store, Order o) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.outTradeNo);
        biz.addProperty("total_amount", BigDecimal.valueOf(o.cents, 2).toPlainString());
        biz.addProperty("subject", o.subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("timeout_express", "30m");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", BackendServer.GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now(Records.ZONE)));
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String sep = plain.length() == 0 ? "" : "&";
            plain.append(sep).append(e.getKey()).append('=').append(e.getValue());
            encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return encoded + "&sign=" + URLEncoder.encode(rsa2(plain.toString()), StandardCharsets.UTF_8);
    }

    /**
     * The key pair is made on the first call and kept only in memory, so every run signs with a
     * new RSA key that Alipay has never registered. A real app-pay order string must be signed
     * with the merchant's private key whose public key Alipay holds, so Alipay cannot verify this
     * signature and a real payment cannot start from it.
     */
    private static synchronized String rsa2(String text) {
        try {
            if (alipayKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = g.generateKeyPair();
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKey.getPrivate());
            sig.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in user's order of that kind, or ApiError. */
    static Order mine(Store store, User u, String outTradeNo, String kind) {
        Order o = store.orders.get(outTradeNo);
        if (o == null || o.userId != u.id || !o.kind.equals(kind)) throw new ApiError("订单不存在");
        return o;
    }

    /** PayCallBack's data (WeChatPaymentOrderInfo shape) for a paid order; unpaid: ApiError "订单未支付". */
    static JsonObject paidReply(Order o) {
        if (!o.paid) throw new ApiError("订单未支付");
        if (o.weChat != null) return o.weChat;
        JsonObject w = new JsonObject();
        for (String k : new String[]{"appId", "nonceStr", "mchId", "prepayId", "package", "timeStamp", "sign", "signType"}) w.addProperty(k, "");
        w.addProperty("appId", ALIPAY_APP_ID);
        w.addProperty("outTradeNo", o.outTradeNo);
        return w;
    }

    /** The payment provider's notice that the order is paid: applies it. False if unknown or paid already. */
    static boolean markPaid(Store store, String outTradeNo) {
        Order o = store.orders.get(outTradeNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
        BackendServer.log("order " + o.outTradeNo + " paid");
        User payer = store.users.get(o.userId);
        if (payer == null) return true;       // the account was cancelled meanwhile
        if (o.kind.equals(VIP)) {
            VipApi.activate(store, payer, VipApi.pack(o.packageId));
        } else {
            payer.paidContacts.add(o.targetUserId);
            User her = store.users.get(o.targetUserId);
            MessageApi.notice(store, payer, "支付成功", "你已可以查看" + (her == null ? "Ta" : her.nickName) + "的社交账号", "");
        }
        WalletApi.commission(store, payer, o);
        return true;
    }
}
