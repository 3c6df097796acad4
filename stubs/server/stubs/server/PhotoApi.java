// Stand-in for the app's backend server: a user's photo album (Photo/...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Reply;

final class PhotoApi implements BackendServer.Area {
    static final String MY_PHOTOS = "MY_PROFILE_PHOTO";
    static final int MAX_PHOTOS = 200;

    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        // {"userId": id, or "MY_PROFILE_PHOTO" / "" for oneself, pageNum, pageSize} -> [PhotoInfo], newest first.
        s.route("POST", "Photo/List", c -> {
            User me = Records.member(c);
            String id = c.str("userId");
            User u = id.isEmpty() || id.equals(MY_PHOTOS) ? me : HomeApi.listedUser(store, id);
            List<Records.Photo> list = photosOf(store, u.id);
            list.sort(Comparator.comparingLong((Records.Photo p) -> -p.time).thenComparingLong(p -> -p.id));
            JsonArray a = new JsonArray();
            for (Records.Photo p : Records.page(c, list, 12)) a.add(view(p));
            return Reply.ok(a);
        });

        // {"photoUrl"}: a file uploaded to this server.
        s.route("POST", "Photo/Publish", c -> {
            User me = Records.member(c);
            String url = c.str("photoUrl");
            if (!FilesApi.stored(store, url)) throw new ApiError("照片未上传成功，请重试");
            if (photosOf(store, me.id).size() >= MAX_PHOTOS) throw new ApiError("相册最多" + MAX_PHOTOS + "张照片");
            Records.Photo p = new Records.Photo();
            p.id = store.nextRecordId++;
            p.userId = me.id;
            p.time = System.currentTimeMillis();
            p.photoUrl = url;
            store.photos.put(p.id, p);
            return Reply.ok(null, "上传成功");
        });

        // {"Ids": [id, ...]}: one's own photos, all or none.
        s.route("POST", "Photo/Delete", c -> {
            User me = Records.member(c);
            List<Long> ids = VideoApi.ids(c, "Ids");
            for (long id : ids) {
                Records.Photo p = store.photos.get(id);
                if (p == null) throw new ApiError("照片不存在或已删除");
                if (p.userId != me.id) throw new ApiError("只能删除自己的照片");
            }
            ids.forEach(store.photos::remove);
            return Reply.ok(null, "删除成功");
        });
    }

    static List<Records.Photo> photosOf(Store store, long userId) {
        List<Records.Photo> list = new ArrayList<>();
        for (Records.Photo p : store.photos.values()) if (p.userId == userId) list.add(p);
        return list;
    }

    /** The photo in the PhotoInfo shape. */
    static JsonObject view(Records.Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("CustomerUserId", p.userId);
        o.addProperty("PhotoUrl", p.photoUrl);
        return o;
    }
}
