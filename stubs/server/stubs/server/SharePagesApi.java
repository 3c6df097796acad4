// Stand-in for the app's backend server: the plain pages that shared links open (DisplayApi/Share/...).
package stubs.server;

import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer.Reply;

/**
 * GET DisplayApi/Share/{Activity|Footmark|Video}?id=&number= and DisplayApi/Share/Invite?number=:
 * what was shared (if it is on the square) and the sharer's invitation number. No sign-in.
 */
final class SharePagesApi implements BackendServer.Area {
    @Override
    public void register(BackendServer s) {
        Store store = s.store;

        s.route("GET", "DisplayApi/Share/Activity", c -> {
            Records.Post p = post(store, c.query("id"), PlazaApi.ACTIVITY);
            if (p == null) return page(404, "活动", "<p>活动不存在或已删除</p>", store, c.query("number"));
            User u = store.users.get(p.userId);
            String body = "<h2>" + esc(u.nickName) + "：想与你 " + esc(PlazaApi.TOPICS[Integer.parseInt(p.topic) - 1]) + "</h2>\n"
                    + "<p>时间：" + esc(p.dateTimeStr) + "</p>\n<p>地点：" + esc(p.location) + "</p>\n"
                    + "<p>期望对象：" + esc(p.desiredObjectDisplay) + "</p>\n" + images(p.imageUrls);
            return page(200, "活动", body, store, c.query("number"));
        });

        s.route("GET", "DisplayApi/Share/Footmark", c -> {
            Records.Post p = post(store, c.query("id"), PlazaApi.FOOTMARK);
            if (p == null) return page(404, "动态", "<p>动态不存在或已删除</p>", store, c.query("number"));
            User u = store.users.get(p.userId);
            String body = "<h2>" + esc(u.nickName) + "</h2>\n<p>" + esc(p.saySomething) + "</p>\n"
                    + (p.location.isEmpty() ? "" : "<p>" + esc(p.location) + "</p>\n") + images(p.imageUrls);
            return page(200, "动态", body, store, c.query("number"));
        });

        s.route("GET", "DisplayApi/Share/Video", c -> {
            Records.Video v = null;
            try {
                v = store.videos.get(Long.parseLong(String.valueOf(c.query("id"))));
            } catch (NumberFormatException ignored) {
                // no such video
            }
            if (v == null || !VideoApi.visible(store, v, null)) return page(404, "视频", "<p>视频不存在或已删除</p>", store, c.query("number"));
            User u = store.users.get(v.userId);
            String body = "<h2>" + esc(u.nickName) + "</h2>\n<p>" + esc(v.saySomething) + "</p>\n"
                    + "<video controls playsinline src=\"" + esc(v.videoUrl) + "\" poster=\"" + esc(v.coverUrl) + "\" style=\"max-width:100%\"></video>\n";
            return page(200, "视频", body, store, c.query("number"));
        });

        s.route("GET", "DisplayApi/Share/Invite", c -> page(200, "邀请你加入", "<p>注册时填写下方邀请码，和我一起认识新朋友。</p>\n", store, c.query("number")));
    }

    private static Records.Post post(Store store, String id, String type) {
        try {
            Records.Post p = store.posts.get(Long.parseLong(String.valueOf(id)));
            return p != null && p.type.equals(type) && PlazaApi.visible(store, p, null) ? p : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String images(String joined) {
        StringBuilder sb = new StringBuilder();
        if (!joined.isEmpty()) for (String url : joined.split("\\|"))
            sb.append("<img src=\"").append(esc(url)).append("\" style=\"max-width:100%\">\n");
        return sb.toString();
    }

    /** The page, ending with the invitation number when it belongs to a user. */
    private static Reply page(int code, String title, String body, Store store, String number) {
        String invite = "";
        for (User u : store.users.values())
            if (number != null && number.equals(u.inviteNumber) && Records.listed(u))
                invite = "<p>" + esc(u.nickName) + " 的邀请码：<b>" + esc(number) + "</b></p>\n";
        String html = "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body>\n" + body + invite + "</body></html>\n";
        return Reply.raw(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
