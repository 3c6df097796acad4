// Stand-in for Baidu POI search (com.baidu.mapapi.search): the SDK is not served by the Maven registry.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/** Where and what to search: a centre, a radius in metres and a keyword. */
public class PoiNearbySearchOption {
    LatLng location;
    int radius;
    String keyword;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
