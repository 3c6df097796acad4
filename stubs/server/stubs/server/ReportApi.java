// Stand-in for the app's backend server: reports of users (Report/Submit), kept for review.
package stubs.server;

import com.google.gson.JsonElement;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Reply;

final class ReportApi implements BackendServer.Area {
    static final int MAX_IMAGES = 9, MAX_TEXT = 500;

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // {"reportUserId", "types": [text, ...], "urls": [evidence image, ...], "description"}
        s.route("POST", "Report/Submit", c -> {
            User me = Records.member(c);
            User u = HomeApi.listedUser(store, c.str("reportUserId"));
            if (u == me) throw new ApiError("不能举报自己");
            Records.Report r = new Records.Report();
            for (String key : new String[]{"types", "urls"}) {
                if (c.has(key) && !c.body().get(key).isJsonArray()) throw new ApiError("参数错误：" + key);
                if (c.has(key)) for (JsonElement e : c.body().getAsJsonArray(key)) {
                    String v = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                    if (!v.isEmpty()) (key.equals("types") ? r.types : r.urls).add(v);
                }
            }
            if (r.types.isEmpty()) throw new ApiError("请选择举报类型");
            if (r.urls.isEmpty()) throw new ApiError("请上传举报截图");
            if (r.urls.size() > MAX_IMAGES) throw new ApiError("最多上传" + MAX_IMAGES + "张图片");
            for (String url : r.urls) if (!FilesApi.stored(store, url)) throw new ApiError("图片未上传成功，请重试");
            r.description = c.str("description");
            if (r.description.length() > MAX_TEXT) throw new ApiError("描述最多" + MAX_TEXT + "字");
            r.id = store.nextRecordId++;
            r.fromUserId = me.id;
            r.reportUserId = u.id;
            r.time = System.currentTimeMillis();
            store.reports.add(r);
            BackendServer.log("report " + r.id + ": user " + me.id + " reports user " + u.id + " " + r.types);
            return Reply.ok(null, "举报成功，我们会尽快处理");
        });
    }
}
