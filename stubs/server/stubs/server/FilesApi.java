// Stand-in for the app's backend server: stored files (what the COS stand-in uploads photos and avatars to).
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Reply;

/**
 * PUT or POST http://127.0.0.1:PORT/files/<path> with the raw bytes stores them (replacing any
 * earlier ones); GET of the same URL serves them back with the Content-Type given on upload.
 * Uploads under files/vod/ need a valid upload signature and remember who made them.
 */
final class FilesApi implements BackendServer.Area {
    static final int MAX_BYTES = 20 * 1024 * 1024;
    /** Video uploads (TXUGCPublish: files/vod/<md5 of the video>/<name>) need ?signature= from Video/GetUploadSignature. */
    static final String VOD = "files/vod/";

    @Override
    public void register(BackendServer s) {
        Store store = s.store;
        BackendServer.Handler put = c -> {
            String path = path(c);
            if (path == null) return Reply.raw(400, "text/plain; charset=utf-8", "bad file path".getBytes(StandardCharsets.UTF_8));
            if (c.rawBody().length == 0) return Reply.fail("文件为空");
            if (c.rawBody().length > MAX_BYTES) return Reply.fail("文件过大");
            if (path.startsWith(VOD)) {
                User uploader = VideoApi.signer(store, c.query("signature"));
                if (uploader == null) return Reply.fail("上传签名无效或已过期");
                store.uploadedBy.put(path, uploader.id);
            }
            String type = c.header("Content-Type");
            store.files.put(path, new Store.StoredFile(type == null || type.isEmpty() ? guessType(path) : type, c.rawBody()));
            JsonObject d = new JsonObject();
            d.addProperty("path", path);
            d.addProperty("url", c.server().baseUrl() + path);
            return Reply.ok(d);
        };
        s.routePrefix("PUT", "files/", put);
        s.routePrefix("POST", "files/", put);
        BackendServer.Handler get = c -> {
            String path = path(c);
            Store.StoredFile f = path == null ? null : store.files.get(path);
            return f == null ? Reply.raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8))
                    : Reply.raw(200, f.contentType, f.bytes);
        };
        s.routePrefix("GET", "files/", get);
        s.routePrefix("HEAD", "files/", get);
    }

    /** The "files/..." path of a URL this server gave for a stored file, or null. */
    static String pathOf(Store store, String url) {
        int i = url == null ? -1 : url.indexOf("/files/");
        if (i < 0) return null;
        String path = url.substring(i + 1);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return store.files.containsKey(path) ? path : null;
    }

    static boolean stored(Store store, String url) { return pathOf(store, url) != null; }

    /** "files/<name>" from the request path, or null if empty or leaving files/. */
    private static String path(Call c) {
        String p = c.path().substring(1);
        if (p.length() <= "files/".length() || p.endsWith("/") || p.contains("..") || p.contains("//")) return null;
        return p;
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
