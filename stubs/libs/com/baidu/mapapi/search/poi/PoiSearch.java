// Stand-in for Baidu POI search (com.baidu.mapapi.search): the SDK is not served by the Maven registry.
package com.baidu.mapapi.search.poi;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the app's own server (its server_url string resource) for places near the point:
 * GET stub/Poi/Nearby?lat=&lng=&radius=&keyword=, the backend stand-in's place search. Each search
 * is answered once through the listener on the main thread; a failed search answers with no places.
 */
public class PoiSearch {
    private static final String TAG = "PoiSearch";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        if (worker.isShutdown()) return;
        final double lat = option.location == null ? 0 : option.location.latitude;
        final double lng = option.location == null ? 0 : option.location.longitude;
        final int radius = option.radius;
        final String keyword = option.keyword == null ? "" : option.keyword;
        worker.execute(() -> {
            List<PoiInfo> places;
            try {
                places = search(lat, lng, radius, keyword);
            } catch (Exception e) {
                Log.w(TAG, "place search failed: " + e);
                // A failure answers with an empty list; the SDK instead sets an error code on the
                // result, which this PoiResult has no field for.
                places = Collections.emptyList();
            }
            final PoiResult result = new PoiResult(places);
            main.post(() -> {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) l.onGetPoiResult(result);
            });
        });
    }

    /** Drops the listener and any answer not yet delivered. */
    public void destroy() {
        listener = null;
        worker.shutdownNow();
        main.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> search(double lat, double lng, int radius, String keyword) throws Exception {
        String server = serverUrl();
        String address = (server.endsWith("/") ? server : server + "/") + "stub/Poi/Nearby?lat=" + lat + "&lng=" + lng
                + "&radius=" + (radius > 0 ? radius : 1000) + "&keyword=" + Uri.encode(keyword);
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IllegalStateException("HTTP " + code);
            JSONObject reply = new JSONObject(read(conn.getInputStream()));
            if (reply.optInt("status") != 1) throw new IllegalStateException(reply.optString("message"));
            JSONArray data = reply.optJSONArray("data");
            List<PoiInfo> places = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                PoiInfo p = new PoiInfo();
                p.name = o.optString("name");
                p.address = o.optString("address");
                places.add(p);
            }
            return places;
        } finally {
            conn.disconnect();
        }
    }

    /** The app's server_url string resource; PoiSearch gets no Context, so the Application is looked up. */
    private static String serverUrl() throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) throw new IllegalStateException("no application");
        int id = app.getResources().getIdentifier("server_url", "string", app.getPackageName());
        if (id == 0) throw new IllegalStateException("no server_url resource");
        return app.getString(id);
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = s.read(b)) > 0) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
