// Stand-in for the app's backend server: a small built-in table of districts (12-digit codes).
package stubs.server;

import java.util.List;
import java.util.Map;

/** A few cities with their centre, and the province names for codes outside that list. */
final class Districts {
    static final class City {
        final long code;
        final String name;
        final double lat, lng;
        City(long code, String name, double lat, double lng) { this.code = code; this.name = name; this.lat = lat; this.lng = lng; }
    }

    static final List<City> CITIES = List.of(
            new City(110100000000L, "北京市", 39.9042, 116.4074),
            new City(310100000000L, "上海市", 31.2304, 121.4737),
            new City(440100000000L, "广州市", 23.1291, 113.2644),
            new City(440300000000L, "深圳市", 22.5431, 114.0579),
            new City(330100000000L, "杭州市", 30.2741, 120.1551),
            new City(320100000000L, "南京市", 32.0603, 118.7969),
            new City(510100000000L, "成都市", 30.5728, 104.0668),
            new City(420100000000L, "武汉市", 30.5928, 114.3055),
            new City(610100000000L, "西安市", 34.3416, 108.9398),
            new City(500100000000L, "重庆市", 29.5630, 106.5516));

    private static final Map<Integer, String> PROVINCES = Map.ofEntries(
            Map.entry(11, "北京市"), Map.entry(12, "天津市"), Map.entry(13, "河北省"), Map.entry(14, "山西省"),
            Map.entry(15, "内蒙古自治区"), Map.entry(21, "辽宁省"), Map.entry(22, "吉林省"), Map.entry(23, "黑龙江省"),
            Map.entry(31, "上海市"), Map.entry(32, "江苏省"), Map.entry(33, "浙江省"), Map.entry(34, "安徽省"),
            Map.entry(35, "福建省"), Map.entry(36, "江西省"), Map.entry(37, "山东省"), Map.entry(41, "河南省"),
            Map.entry(42, "湖北省"), Map.entry(43, "湖南省"), Map.entry(44, "广东省"), Map.entry(45, "广西壮族自治区"),
            Map.entry(46, "海南省"), Map.entry(50, "重庆市"), Map.entry(51, "四川省"), Map.entry(52, "贵州省"),
            Map.entry(53, "云南省"), Map.entry(54, "西藏自治区"), Map.entry(61, "陕西省"), Map.entry(62, "甘肃省"),
            Map.entry(63, "青海省"), Map.entry(64, "宁夏回族自治区"), Map.entry(65, "新疆维吾尔自治区"));

    /** Farthest a location may be from a listed city to count as that city. */
    static final double MAX_KM = 300;

    /** Name of a 12-digit district code: the city if listed, else its province; null if unknown. */
    static String nameOf(long code) {
        if (code < 100000000000L || code > 999999999999L) return null;
        for (City c : CITIES) if (c.code == code) return c.name;
        return PROVINCES.get((int) (code / 10000000000L));
    }

    /** The listed city nearest to the point, or null if none is within MAX_KM. */
    static City nearest(double[] latLng) {
        City best = null;
        double bestKm = MAX_KM;
        for (City c : CITIES) {
            double km = km(latLng, new double[]{c.lat, c.lng});
            if (km <= bestKm) { best = c; bestKm = km; }
        }
        return best;
    }

    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String formatDistance(double[] a, double[] b) {
        double km = km(a, b);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }
}
