/*
 * Finds places of interest near the device: a Baidu location client reports a position, which
 * triggers a nearby search whose results are published to mPoiLocations with extra entries placed
 * first. initLocation must run before onDestroy, since both use the lateinit client and search
 * objects. searchNearby does nothing until the first location arrives. After that it can be called
 * again to search with the current mSearchKey.
 */
package com.zalbetix.zj.view_model

import android.Manifest
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.yanzhenjie.permission.AndPermission
import com.zalbetix.zj.extensionfunc.logD
import com.zalbetix.zj.model.District
import com.zalbetix.zj.model.zj.POILocation
import online.fenvavel.framework.CacheUtils
import online.fenvavel.framework.vm.ZJVM
import kotlin.properties.Delegates

class POILocationVM : ZJVM() {
    private val keyWords = mutableListOf("餐饮服务", "商务住宅", "生活服务", "交通设施", "公司企业")
    /**
     * Search text; when null or empty, searchNearby falls back to keyWords[2].
     */
    val mSearchKey = MutableLiveData("")
    /**
     * Stays null until the first location callback, so searchNearby is a no-op before then.
     */
    private var mLocationLng: LatLng? = null
    private lateinit var mLocationClient: LocationClient
    private lateinit var mPoiSearch: PoiSearch
    val mPoiLocations = MutableLiveData<List<POILocation>>()
    /**
     * The notNull delegate throws if read before initLocation assigns it.
     */
    private var showNotLocation by Delegates.notNull<Boolean>()
    fun initLocation(context: Context, showNotLocation: Boolean) {
        this.showNotLocation = showNotLocation
        mPoiSearch = PoiSearch.newInstance()
        mLocationClient = LocationClient(context)
        mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null location becomes (0.0, 0.0) and still starts a search; every location
                // update runs the search again.
                mLocationLng = LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                searchNearby()
            }
        })
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                logD("获取搜索结果" + ":${mSearchKey.value}--" + poiResult?.allPoi?.size)
                // A null result or null POI list maps to an empty list, so the output always holds
                // at least the placeholder entry.
                mPoiLocations.value = (poiResult?.allPoi ?: arrayListOf()).map {
                    POILocation(it.name, it.address)
                }.toMutableList().apply {
                    if (showNotLocation) {
                        // The text of the placeholder at index 0 depends on showNotLocation.
                        add(0, POILocation("不显示位置", "", false, false))
                    } else {
                        add(0, POILocation("待定", "", false, false))
                    }
                    // When the location permissions are granted, the cached District name goes in
                    // at index 1, or an empty name if nothing is cached; three POIs then give five
                    // entries.
                    if (AndPermission.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        val data = CacheUtils.getData(District::class.java)
                        add(1, POILocation(data?.districtName ?: "", ""))
                    }
                }
            }

            // Detail and indoor results are ignored.
            override fun onGetPoiDetailResult(result: PoiDetailResult?) {}
            override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {}
            override fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?) {}
        })
        // Starts only after both listeners are registered, so no early callback is missed.
        mLocationClient.start()
    }

    fun searchNearby() {
        mLocationLng?.let {
            // Without a search key, fall back to a default category keyword
            val keyWord = if (!TextUtils.isEmpty(mSearchKey.value)) mSearchKey.value else keyWords[2]
            logD("开始搜索:${mSearchKey.value}")
            // Searches within a radius of 4000 meters around the last reported position.
            mPoiSearch.searchNearby(
                PoiNearbySearchOption().location(it).radius(4000)
                    .keyword(keyWord)
            )
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Releases the location client and search object before the base class cleanup.
        mLocationClient.stop()
        mPoiSearch.destroy()
        super.onDestroy(lifecycleOwner)
    }

}
