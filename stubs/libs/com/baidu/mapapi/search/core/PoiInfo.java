// Stand-in for Baidu POI search (com.baidu.mapapi.search): the SDK is not served by the Maven registry.
package com.baidu.mapapi.search.core;

/** One place found by a search. */
public class PoiInfo {
    public String name;
    public String address;
}
