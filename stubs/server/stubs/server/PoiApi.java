// Stand-in for the app's backend server: places near a point (stand-in path stub/Poi/Nearby, what the Baidu PoiSearch stand-in asks).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Reply;

/**
 * GET stub/Poi/Nearby?lat=&lng=&radius=<metres>&keyword= lists the places of a small built-in
 * table (the same kinds of place around the centre of each city of Districts) within radius of
 * the point whose name, category or address contains the keyword, nearest first, at most MAX:
 * [{name, address, category, lat, lng, distance (metres)}]. No sign-in needed.
 */
final class PoiApi implements BackendServer.Area {
    static final int MAX = 20, MAX_RADIUS = 50_000;

    static final class Place {
        final String name, address, category;
        final double lat, lng;
        Place(String name, String address, String category, double lat, double lng) {
            this.name = name; this.address = address; this.category = category; this.lat = lat; this.lng = lng;
        }
    }

    /** {name after the city's short name, category, street address, lat offset, lng offset}. */
    private static final Object[][] KINDS = {
            {"火车站", "交通设施", "站前路1号", 0.012, -0.010},
            {"地铁中心站", "交通设施", "中山路与人民路交叉口", 0.002, 0.003},
            {"中心广场", "生活服务", "人民路1号", 0.001, -0.002},
            {"人民公园", "生活服务", "公园路2号", -0.008, 0.006},
            {"第一人民医院", "生活服务", "健康路18号", 0.006, 0.011},
            {"美食街", "餐饮服务", "美食街8号", -0.004, -0.007},
            {"老字号酒楼", "餐饮服务", "解放路66号", 0.009, 0.004},
            {"街角咖啡馆", "餐饮服务", "文化路12号", -0.002, 0.001},
            {"国际公寓", "商务住宅", "滨江路100号", 0.015, 0.012},
            {"金融大厦", "商务住宅", "金融街9号", -0.011, -0.004},
            {"科技园", "公司企业", "科技大道1号", -0.020, 0.018},
            {"软件产业基地", "公司企业", "创新路6号", 0.022, -0.016},
            {"电影城", "休闲娱乐", "步行街3号", -0.005, 0.014},
            {"体育中心", "运动健身", "体育路1号", 0.018, 0.020}};

    static final List<Place> PLACES = new ArrayList<>();

    static {
        // The place names are made up, not taken from map data as Baidu's PoiSearch is: each city
        // gets the same fourteen kinds at fixed offsets from its centre. For example, a city named
        // X市 gives "X火车站" at "X市站前路1号", 0.012° north and 0.010° west of the centre.
        for (Districts.City city : Districts.CITIES) {
            String shortName = city.name.endsWith("市") ? city.name.substring(0, city.name.length() - 1) : city.name;
            for (Object[] k : KINDS)
                PLACES.add(new Place(shortName + k[0], city.name + k[2], (String) k[1],
                        Math.round((city.lat + (double) k[3]) * 1e6) / 1e6, Math.round((city.lng + (double) k[4]) * 1e6) / 1e6));
        }
    }

    @Override
    public void register(BackendServer s) {
        s.route("GET", "stub/Poi/Nearby", c -> {
            double[] at;
            try {
                at = BackendServer.parseLatLng(Double.parseDouble(c.query("lat")) + "," + Double.parseDouble(c.query("lng")));
            } catch (RuntimeException e) {
                at = null;
            }
            if (at == null) throw new ApiError("参数错误：lat, lng");
            String r = c.query("radius"), keyword = c.query("keyword") == null ? "" : c.query("keyword").trim();
            int radius;
            try {
                radius = r == null || r.isEmpty() ? 1000 : Integer.parseInt(r);
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误：radius");
            }
            if (radius <= 0 || radius > MAX_RADIUS) throw new ApiError("参数错误：radius");
            List<Place> found = new ArrayList<>();
            List<Double> metres = new ArrayList<>();
            for (Place p : PLACES) {
                double m = Districts.km(at, new double[]{p.lat, p.lng}) * 1000;
                if (m <= radius && (keyword.isEmpty() || p.name.contains(keyword) || p.category.contains(keyword) || p.address.contains(keyword))) {
                    found.add(p);
                    metres.add(m);
                }
            }
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < found.size(); i++) order.add(i);
            order.sort(Comparator.comparingDouble(metres::get));
            JsonArray a = new JsonArray();
            for (int i : order.subList(0, Math.min(MAX, order.size()))) {
                Place p = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("name", p.name);
                o.addProperty("address", p.address);
                o.addProperty("category", p.category);
                o.addProperty("lat", p.lat);
                o.addProperty("lng", p.lng);
                o.addProperty("distance", Math.round(metres.get(i)));
                a.add(o);
            }
            return Reply.ok(a);
        });
    }
}
