// Stand-in for Baidu POI search (com.baidu.mapapi.search): the SDK is not served by the Maven registry.
package com.baidu.mapapi.search.poi;

/** A result kind the app's listener accepts but ignores; PoiSearch never produces one. */
public class PoiIndoorResult {
}
