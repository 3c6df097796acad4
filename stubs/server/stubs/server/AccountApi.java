// Stand-in for the app's backend server: sign-in and registration (User/...), SMS gateway included.
package stubs.server;

import com.google.gson.JsonObject;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * Registration steps (User.step, sent as data.code of User/Login): "select_gender" after
 * User/Regist, "perfect_info" after User/Set/Sex, "" once User/PerfectInfo is done.
 */
final class AccountApi implements BackendServer.Area {
    static final String TYPE_SMS = "1", TYPE_PASSWORD = "2";

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // The launch switch the app fetches on each start (no sign-in); is_enable sits beside status.
        s.route("GET", "Launcher/Get", c -> {
            Reply r = Reply.ok(null);
            r.json.addProperty("is_enable", s.appEnabled ? 1 : 0);
            return r;
        });

        s.route("POST", "User/CheckIsExist", c -> {
            String mobile = mobile(c);
            boolean exists = store.byMobile(mobile) != null;
            return Reply.ok(BackendServer.codeMessage(exists ? "2001" : "2000", exists ? "该手机号已注册" : "该手机号未注册"));
        });

        s.route("POST", "User/GetVerificationCode", c -> {
            store.sendSms(mobile(c));
            JsonObject data = new JsonObject();
            data.addProperty("code", "");   // the code itself goes by SMS only
            data.addProperty("expire", String.valueOf(Store.SMS_VALID_MS / 1000));
            return Reply.ok(data, "验证码已发送");
        });

        s.route("POST", "User/Login", c -> {
            String mobile = mobile(c), type = c.str("type");
            User u = store.byMobile(mobile);
            if (TYPE_SMS.equals(type)) {
                if (c.str("code").isEmpty()) throw new ApiError("请输入验证码");
                store.useSms(mobile, c.str("code"));
                if (u == null) throw new ApiError("该手机号未注册，请先注册");
            } else if (TYPE_PASSWORD.equals(type)) {
                if (c.str("password").isEmpty()) throw new ApiError("请输入密码");
                if (u == null || !store.passwordMatches(u, c.str("password"))) throw new ApiError("手机号或密码错误");
            } else {
                throw new ApiError("不支持的登录方式");
            }
            if (u.disableNotice != null) {
                return Reply.ok(BackendServer.codeMessage("1000", u.disableNotice));
            }
            u.platform = c.str("platform");
            JsonObject data = store.view(u, u, c.gps());
            if (!u.complete()) data.addProperty("message", "请继续完成注册");
            return Reply.ok(data, "登录成功");
        });

        s.route("POST", "User/Regist", c -> {
            String mobile = mobile(c);
            if (c.str("code").isEmpty()) throw new ApiError("请输入验证码");
            String password = c.str("password");
            if (password.length() < 6 || password.length() > 32) throw new ApiError("密码长度为6-32位");
            store.useSms(mobile, c.str("code"));
            JsonObject data = new JsonObject();
            User u = store.byMobile(mobile);
            if (u != null) {
                data.addProperty("code", "2001");
                data.addProperty("userId", "");
                data.addProperty("mobile", mobile);
                data.addProperty("loginCode", "");
                return Reply.ok(data, "该手机号已被注册过");
            }
            u = store.createUser(mobile, password, c.str("platform"));
            data.addProperty("code", u.step);
            data.addProperty("userId", String.valueOf(u.id));
            data.addProperty("mobile", mobile);
            data.addProperty("loginCode", u.loginCode);
            return Reply.ok(data, "注册成功");
        });

        s.route("POST", "User/Set/Sex", c -> {
            User u = c.requireUser();
            String sex = c.str("sex");
            if (!sex.equals("0") && !sex.equals("1")) throw new ApiError("请选择性别");
            if (u.complete()) throw new ApiError("性别设置后不能修改");
            u.sex = sex.equals("1") ? "Female" : "Male";
            u.step = "perfect_info";
            return Reply.ok(null, "设置成功");
        });

        s.route("POST", "User/APPWakeUp", c -> {
            User u = c.requireUser();
            u.platform = c.str("platform");
            u.lastWakeUp = System.currentTimeMillis();
            return Reply.ok(null);
        });

        s.route("POST", "User/PushDevice", c -> {
            User u = c.requireUser();
            // an empty registrationId (sent on logout and account deletion) unbinds the device
            u.pushRegistrationId = c.str("registrationId").isEmpty() ? null : c.str("registrationId");
            u.pushDeviceName = c.str("deviceName");
            return Reply.ok(null);
        });
    }

    private static String mobile(Call c) {
        String m = c.str("mobile");
        if (!Store.validMobile(m)) throw new ApiError("请输入正确的手机号");
        return m;
    }
}
