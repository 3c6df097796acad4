// Stand-in for the app's backend server: IM/... (greetings, IM signature, which imports the account and its nickname into the IM service stand-in). The IM user id is the user id as text.
package stubs.server;

import com.google.gson.JsonElement;
import com.tencent.imsdk.ImStore;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Reply;

final class ImApi implements BackendServer.Area {
    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // {"userIds": [id, ...]}: says hello to each; an empty list is accepted and does nothing.
        s.route("POST", "IM/SayHello", c -> {
            User u = c.requireUser();
            if (!u.complete()) throw new ApiError("请先完成注册");
            if (c.has("userIds") && !c.body().get("userIds").isJsonArray()) throw new ApiError("参数错误：userIds");
            List<User> to = new ArrayList<>();
            if (c.has("userIds")) for (JsonElement e : c.body().getAsJsonArray("userIds")) {
                User o;
                try { o = store.users.get(e.getAsLong()); } catch (RuntimeException bad) { o = null; }
                if (o == null || o == u || !o.complete()) throw new ApiError("用户不存在");
                to.add(o);
            }
            for (User o : to) u.greeted.add(o.id);
            return Reply.ok(null, to.isEmpty() ? "未选择用户" : "已向" + to.size() + "位用户打招呼");
        });

        // Issuing the signature imports the account with its nickname into the IM service (its stand-in, ImStore).
        s.route("GET", "IM/GetUserSig", c -> {
            User u = c.requireUser();
            ImStore.get().setProfile(String.valueOf(u.id), u.nickName, null);
            return Reply.ok(store.userSig(String.valueOf(u.id)));
        });
    }
}
